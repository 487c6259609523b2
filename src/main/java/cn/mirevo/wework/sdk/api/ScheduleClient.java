package cn.mirevo.wework.sdk.api;

import cn.mirevo.wework.sdk.api.req.AddScheduleReq;
import cn.mirevo.wework.sdk.api.req.DelScheduleReq;
import cn.mirevo.wework.sdk.api.req.UpdateScheduleReq;
import cn.mirevo.wework.sdk.entity.calendar.ScheduleAddResp;
import cn.mirevo.wework.sdk.exception.WeworkException;

/**
 * The async variants declare no WeworkException and return a String instead of a response object.
 * Their failures cannot reach the caller as that checked exception.
 */
public interface ScheduleClient {

    /**
     * 创建日程
     * @param corpId 企业ID
     * @param req 日程参数
     * @return 日程id
     * @throws WeworkException
     */
    ScheduleAddResp addSchedule(String corpId, AddScheduleReq req) throws WeworkException;

    /**
     * 异步创建日程
     * @param corpId 企业ID
     * @param req 日程参数
     * @return 日程id
     */
    String asyncAddSchedule(String corpId, AddScheduleReq req);

    /**
     * 更新日程
     * @param corpId 企业ID
     * @param req 日程参数
     * @throws WeworkException
     */
    void updateSchedule(String corpId, UpdateScheduleReq req) throws WeworkException;

    /**
     * 异步更新日程
     * @param corpId 企业ID
     * @param req 日程参数
     * @return 返回日程id
     */
    String asyncUpdateSchedule(String corpId, UpdateScheduleReq req);

    /**
     * 删除日程
     * @param corpId 企业ID
     * @param req 日程id
     * @throws WeworkException
     */
    void delSchedule(String corpId, DelScheduleReq req) throws WeworkException;

    /**
     * 异步删除日程
     * @param corpId 企业ID
     * @param req 日程id
     * @return 日程id
     */
    String asyncDelSchedule(String corpId, DelScheduleReq req);
}

package cn.mirevo.wework.sdk.api;

import cn.mirevo.wework.sdk.api.req.AddCalendarReq;
import cn.mirevo.wework.sdk.api.req.CalendarDetailReq;
import cn.mirevo.wework.sdk.entity.calendar.CalendarAddResp;
import cn.mirevo.wework.sdk.entity.calendar.CalendarDetailResp;
import cn.mirevo.wework.sdk.exception.WeworkException;

/**
 * 日历接口
 */
public interface CalendarClient {
    /**
     * 创建日历
     * @param corpId 企业ID
     * @param req 请求
     * @return 返回calId
     * @throws WeworkException
     */
    CalendarAddResp addCalendar(String corpId, AddCalendarReq req) throws WeworkException;

    /**
     * 获取日历详情
     * @param corpId 企业ID
     * @param req 请求
     * @return 日历详情
     * @throws WeworkException
     */
    CalendarDetailResp getCalendarDetail(String corpId, CalendarDetailReq req) throws WeworkException;
}

package cn.mirevo.wework.sdk.api.external;

import cn.mirevo.wework.sdk.entity.external.statistic.BehaviorData;
import cn.mirevo.wework.sdk.entity.external.statistic.GroupChatStatisticParam;
import cn.mirevo.wework.sdk.entity.external.statistic.GroupStatisticResult;
import cn.mirevo.wework.sdk.entity.external.statistic.UserBehaviorParams;
import cn.mirevo.wework.sdk.exception.WeworkException;

import java.util.List;

/**
 * 企业可使用该接口获取「联系客户统计」或学校自定义时间段内的数据详情
 */
public interface ExternalStatisticClient {


    /**
     * 获取联系客户统计数据
     * @param corpId 企业ID
     * @param param
     * @return BehaviorData 返回一个集合，含有客户的聊天数量等信息
     */
    List<BehaviorData> getUserBehaviorData(String corpId,UserBehaviorParams param) throws WeworkException;

    /**
     * 获取客户群聊数据统计
     * @param corpId 企业ID
     * @param param
     * @return
     */
    GroupStatisticResult getGroupStatisticData(String corpId,GroupChatStatisticParam param) throws WeworkException;
}

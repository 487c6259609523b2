package cn.mirevo.wework.sdk.api;

import cn.mirevo.wework.sdk.entity.externalpay.BillListResp;
import cn.mirevo.wework.sdk.exception.WeworkException;

/**
 * 企业微外部转账接口服务商对接文档
 */
public interface WeworkPayClient {
    /**
     * 获取转账信息列表
     * @param corpId 企业ID
     * @param beginTime
     * @param endTime
     * @param cursor
     * @param limit
     * @return
     * @throws WeworkException
     */
    BillListResp getBillList(String corpId,Long beginTime, Long endTime,String cursor,Integer limit) throws WeworkException;

}

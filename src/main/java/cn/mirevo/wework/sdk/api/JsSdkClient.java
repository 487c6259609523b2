package cn.mirevo.wework.sdk.api;

import cn.mirevo.wework.sdk.entity.Ticket;
import cn.mirevo.wework.sdk.exception.WeworkException;

/**
 * JS-SDK
 */
public interface JsSdkClient {

    /**
     * 获取应用ticket
     * @param corpId 企业ID
     * @return 返回ticket
     * @throws WeworkException
     */
    Ticket getAgentTicket(String corpId) throws WeworkException;

    /**
     * 获取指定类型ticket
     * @param corpId 企业ID
     * @param type ticket
     * @return 返回ticket
     * @throws WeworkException
     */
    Ticket getTicketByType(String corpId, String type) throws WeworkException;

    /**
     * 获取jsapi_ticket
     * @param corpId 企业ID
     * @return 返回ticket
     * @throws WeworkException
     */
    Ticket getJsapiTicket(String corpId) throws WeworkException;
}

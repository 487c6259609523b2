package cn.mirevo.wework.sdk.api;

import cn.mirevo.wework.sdk.entity.Ticket;
import cn.mirevo.wework.sdk.exception.WeworkException;

/**
 * JS-SDK
 */
public interface JsSdkClient {

    /**
     * 获取应用ticket
     * @param accessToken access_token
     * @return 返回ticket
     * @throws WeworkException
     */
    Ticket getAgentTicket(String accessToken) throws WeworkException;

    /**
     * 获取指定类型ticket
     * @param accessToken access_token
     * @param type ticket
     * @return 返回ticket
     * @throws WeworkException
     */
    Ticket getTicketByType(String accessToken, String type) throws WeworkException;

    /**
     * 获取jsapi_ticket
     * @param accessToken access_token
     * @return 返回ticket
     * @throws WeworkException
     */
    Ticket getJsapiTicket(String accessToken) throws WeworkException;
}

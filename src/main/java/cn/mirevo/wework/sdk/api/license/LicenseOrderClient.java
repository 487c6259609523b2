/*
 * Declares the license order operations on one interface: reading, listing, creating, submitting
 * and cancelling orders and order jobs. Every method takes the caller's access token as its first
 * argument and reports failures by throwing WeworkException.
 */
package cn.mirevo.wework.sdk.api.license;

import cn.mirevo.wework.sdk.entity.license.order.CancelOrderReq;
import cn.mirevo.wework.sdk.entity.license.order.CreateNewOrderJobReq;
import cn.mirevo.wework.sdk.entity.license.order.CreateNewOrderJobResp;
import cn.mirevo.wework.sdk.entity.license.order.CreateNewOrderReq;
import cn.mirevo.wework.sdk.entity.license.order.CreateRenewOrderJobReq;
import cn.mirevo.wework.sdk.entity.license.order.CreateRenewOrderJobResp;
import cn.mirevo.wework.sdk.entity.license.order.GetOrderResp;
import cn.mirevo.wework.sdk.entity.license.order.GetUnionOrderReq;
import cn.mirevo.wework.sdk.entity.license.order.GetUnionOrderResp;
import cn.mirevo.wework.sdk.entity.license.order.ListOrderAccountReq;
import cn.mirevo.wework.sdk.entity.license.order.ListOrderAccountResp;
import cn.mirevo.wework.sdk.entity.license.order.ListOrderReq;
import cn.mirevo.wework.sdk.entity.license.order.ListOrderResp;
import cn.mirevo.wework.sdk.entity.license.order.NewOrderJobResultResp;
import cn.mirevo.wework.sdk.entity.license.order.SubmitNewOrderJobReq;
import cn.mirevo.wework.sdk.entity.license.order.SubmitOrderJobReq;
import cn.mirevo.wework.sdk.exception.WeworkException;

public interface LicenseOrderClient {

    /**
     * 获取订单详情
     *
     * @param accessToken 授权方(代开发自建应用)或第三方(服务商/代开发第三方应用)的调用凭证。
     * @param orderId 要查询的订单编号
     * @return 订单详情
     */
    GetOrderResp getOrder(String accessToken, String orderId) throws WeworkException;

    /**
     * Returns a plain String rather than a response object, so the caller gets that one value and
     * no other fields.
     */
    String createNewOrder(String accessToken, CreateNewOrderReq createNewOrderReq) throws WeworkException;

    /**
     * Unlike createNewOrder, this returns a typed response object instead of a bare String.
     */
    CreateRenewOrderJobResp createRenewOrderJob(String accessToken, CreateRenewOrderJobReq createRenewOrderJobReq)
            throws WeworkException;

    /**
     * Like createNewOrder, this hands back a single String instead of a response type.
     */
    String submitOrderJob(String accessToken, SubmitOrderJobReq submitOrderJobReq) throws WeworkException;

    ListOrderResp listOrder(String accessToken, ListOrderReq listOrderReq) throws WeworkException;

    ListOrderAccountResp listOrderAccount(String accessToken, ListOrderAccountReq listOrderAccountReq) throws WeworkException;

    /**
     * Returns nothing, so returning without a WeworkException is the only sign of success the
     * caller gets.
     */
    void cancelOrder(String accessToken, CancelOrderReq cancelOrderReq) throws WeworkException;

    CreateNewOrderJobResp createNewOrderJob(String accessToken, CreateNewOrderJobReq createNewOrderJobReq)
            throws WeworkException;

    /**
     * Returns a bare String, as submitOrderJob does, although createNewOrderJob returns a typed
     * response.
     */
    String submitNewOrderJob(String accessToken, SubmitNewOrderJobReq submitNewOrderJobReq) throws WeworkException;

    /**
     * Takes the job id as a plain String rather than a request object, in the same way that
     * getOrder takes an order id.
     */
    NewOrderJobResultResp getNewOrderJob(String accessToken, String jobId) throws WeworkException;

    GetUnionOrderResp getUnionOrder(String accessToken, GetUnionOrderReq getUnionOrderReq) throws WeworkException;
}

package cn.mirevo.wework.sdk.api.external;

import cn.mirevo.wework.sdk.entity.external.customeracquisition.CustomerAcquisitionContactList;
import cn.mirevo.wework.sdk.entity.external.customeracquisition.CustomerAcquisitionLinkDetail;
import cn.mirevo.wework.sdk.entity.external.customeracquisition.CustomerAcquisitionLinkList;
import cn.mirevo.wework.sdk.entity.external.customeracquisition.CustomerAcquisitionLinkReq;
import cn.mirevo.wework.sdk.entity.external.customeracquisition.CustomerAcquisitionLinkResp;
import cn.mirevo.wework.sdk.entity.external.customeracquisition.CustomerAcquisitionQuota;
import cn.mirevo.wework.sdk.exception.WeworkException;

/**
 * 获客链接接口
 */
public interface CustomerAcquisitionClient {
    /**
     * 获取获客链接列表
     *
     * @param accessToken
     * @param limit
     * @param cursor
     * @return
     * @throws WeworkException
     */
    CustomerAcquisitionLinkList listLink(String accessToken, Integer limit, String cursor) throws WeworkException;

    /**
     * 根据id获取获客链接
     *
     * @param accessToken
     * @param linkId
     * @return
     * @throws WeworkException
     */
    CustomerAcquisitionLinkDetail getLink(String accessToken, String linkId) throws WeworkException;

    /**
     * 创建获客链接
     *
     * @param accessToken
     * @param req
     * @return
     * @throws WeworkException
     */
    CustomerAcquisitionLinkResp createLink(String accessToken, CustomerAcquisitionLinkReq req) throws WeworkException;

    /**
     * 编辑获客链接
     *
     * @param accessToken
     * @param req
     * @throws WeworkException
     */
    void updateLink(String accessToken, CustomerAcquisitionLinkReq req) throws WeworkException;

    /**
     * 异步编辑获客链接
     *
     * @param accessToken
     * @param req
     * @return
     */
    String asyncUpdateLink(String accessToken, CustomerAcquisitionLinkReq req);

    /**
     * 删除获客联系
     *
     * @param accessToken
     * @param link_id
     * @throws WeworkException
     */
    void deleteLink(String accessToken, String link_id) throws WeworkException;

    /**
     * 异步删除获客联系
     *
     * @param accessToken
     * @param link_id
     * @return
     */
    String asyncDeleteLink(String accessToken, String link_id);

    /**
     * 获取获客链接客户列表
     *
     * @param accessToken
     * @param link_id
     * @param limit
     * @param cursor
     * @return
     * @throws WeworkException
     */
    CustomerAcquisitionContactList getLinkCustomer(String accessToken, String link_id, Integer limit, String cursor)
            throws WeworkException;

    /**
     * 获取功能配额
     *
     * @param accessToken
     * @return
     * @throws WeworkException
     */
    CustomerAcquisitionQuota getQuota(String accessToken)
            throws WeworkException;
}

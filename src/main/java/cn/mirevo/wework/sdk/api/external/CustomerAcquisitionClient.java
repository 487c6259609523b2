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
     * @param corpId 企业ID
     * @param limit
     * @param cursor
     * @return
     * @throws WeworkException
     */
    CustomerAcquisitionLinkList listLink(String corpId, Integer limit, String cursor) throws WeworkException;

    /**
     * 根据id获取获客链接
     *
     * @param corpId 企业ID
     * @param linkId
     * @return
     * @throws WeworkException
     */
    CustomerAcquisitionLinkDetail getLink(String corpId, String linkId) throws WeworkException;

    /**
     * 创建获客链接
     *
     * @param corpId 企业ID
     * @param req
     * @return
     * @throws WeworkException
     */
    CustomerAcquisitionLinkResp createLink(String corpId, CustomerAcquisitionLinkReq req) throws WeworkException;

    /**
     * 编辑获客链接
     *
     * @param corpId 企业ID
     * @param req
     * @throws WeworkException
     */
    void updateLink(String corpId, CustomerAcquisitionLinkReq req) throws WeworkException;

    /**
     * 异步编辑获客链接
     *
     * @param corpId 企业ID
     * @param req
     * @return
     */
    String asyncUpdateLink(String corpId, CustomerAcquisitionLinkReq req);

    /**
     * 删除获客联系
     *
     * @param corpId 企业ID
     * @param link_id
     * @throws WeworkException
     */
    void deleteLink(String corpId, String link_id) throws WeworkException;

    /**
     * 异步删除获客联系
     *
     * @param corpId 企业ID
     * @param link_id
     * @return
     */
    String asyncDeleteLink(String corpId, String link_id);

    /**
     * 获取获客链接客户列表
     *
     * @param corpId 企业ID
     * @param link_id
     * @param limit
     * @param cursor
     * @return
     * @throws WeworkException
     */
    CustomerAcquisitionContactList getLinkCustomer(String corpId, String link_id, Integer limit, String cursor)
            throws WeworkException;

    /**
     * 获取功能配额
     *
     * @param corpId 企业ID
     * @return
     * @throws WeworkException
     */
    CustomerAcquisitionQuota getQuota(String corpId)
            throws WeworkException;
}

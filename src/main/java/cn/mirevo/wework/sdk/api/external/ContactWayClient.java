package cn.mirevo.wework.sdk.api.external;

import cn.mirevo.wework.sdk.entity.external.contactway.ConfigIdResp;
import cn.mirevo.wework.sdk.entity.external.contactway.ContactWay;
import cn.mirevo.wework.sdk.exception.WeworkException;

import java.util.List;

/**
 * 客户联系『联系我』方式相关
 */
public interface ContactWayClient {

    /**
     * 获取配置了客户联系功能的成员列表
     * @param corpId 企业ID
     * @return 成员列表
     */
    List<String> getFollowUserList(String corpId) throws WeworkException;

    /**
     * 获取
     * @param corpId 企业ID
     * @param configId
     * @return
     */
    ContactWay get(String corpId,String configId) throws WeworkException;

    /**
     * 更新
     * @param corpId 企业ID
     * @param contactWay
     * @throws WeworkException
     */
    void update(String corpId, ContactWay contactWay) throws WeworkException;

    /**
     * 异步更新
     * @param corpId 企业ID
     * @param contactWay
     * @return
     */
    String asyncUpdate(String corpId, ContactWay contactWay);

    /**
     * 删除
     * @param corpId 企业ID
     * @param configId
     * @throws WeworkException
     */
    void delete(String corpId, String configId) throws WeworkException;

    /**
     * 异步删除
     * @param corpId 企业ID
     * @param configId
     * @return
     */
    String asyncDelete(String corpId, String configId);

    /**
     * 创建 配置客户联系『联系我』方式
     * @param corpId 企业ID
     * @param contactWay  联系方式
     * @return 联系方式的配置id
     */
    ConfigIdResp create(String corpId, ContactWay contactWay) throws WeworkException;

    /**
     * 异步 配置客户联系『联系我』方式
     * @param corpId 企业ID
     * @param contactWay  联系方式
     * @return 联系方式的配置id
     */
    String asyncCreate(String corpId, ContactWay contactWay);
}

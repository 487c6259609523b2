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
     * @param accessToken 凭证
     * @return 成员列表
     */
    List<String> getFollowUserList(String accessToken) throws WeworkException;

    /**
     * 获取
     * @param accessToken
     * @param configId
     * @return
     */
    ContactWay get(String accessToken,String configId) throws WeworkException;

    /**
     * 更新
     * @param accessToken
     * @param contactWay
     * @throws WeworkException
     */
    void update(String accessToken, ContactWay contactWay) throws WeworkException;

    /**
     * 异步更新
     * @param accessToken
     * @param contactWay
     * @return
     */
    String asyncUpdate(String accessToken, ContactWay contactWay);

    /**
     * 删除
     * @param accessToken
     * @param configId
     * @throws WeworkException
     */
    void delete(String accessToken, String configId) throws WeworkException;

    /**
     * 异步删除
     * @param accessToken
     * @param configId
     * @return
     */
    String asyncDelete(String accessToken, String configId);

    /**
     * 创建 配置客户联系『联系我』方式
     * @param accessToken 凭证
     * @param contactWay  联系方式
     * @return 联系方式的配置id
     */
    ConfigIdResp create(String accessToken, ContactWay contactWay) throws WeworkException;

    /**
     * 异步 配置客户联系『联系我』方式
     * @param accessToken 凭证
     * @param contactWay  联系方式
     * @return 联系方式的配置id
     */
    String asyncCreate(String accessToken, ContactWay contactWay);
}

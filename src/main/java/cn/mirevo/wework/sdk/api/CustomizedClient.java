package cn.mirevo.wework.sdk.api;

import cn.mirevo.wework.sdk.entity.custmized.CustomizedAuthUrl;
import cn.mirevo.wework.sdk.entity.custmized.OpenExternalUserIds;
import cn.mirevo.wework.sdk.entity.custmized.OpenUserIds;
import cn.mirevo.wework.sdk.exception.WeworkException;

import java.util.List;
import java.util.Map;

/**
 * 定制化sdk
 */
public interface CustomizedClient {
    /**
     * 获取用户授权链接
     * @param states userId列表
     * @param state 回调链接
     */
    CustomizedAuthUrl getCustomizedAuthUrl(List<String> states, String state) throws WeworkException;

    /**
     * 获取返回的external_userid变更后信息
     *
     * @param accessToken 凭证
     * @param externalUserIdList external_userid列表
     * @return 返回的external_userid变更后信息
     */
    OpenExternalUserIds getNewExternalUserId(String accessToken, List<String> externalUserIdList) throws WeworkException;

    /**
     * 获取返回的群聊的external_userid变更后信息
     *
     * @param accessToken 凭证
     * @param externalUserIdList external_userid列表
     * @return 返回的external_userid变更后信息
     */
    OpenExternalUserIds getNewChatExternalUserId(String accessToken, String chatId,
            List<String> externalUserIdList) throws WeworkException;

    /**
     * 企业授权应用 userid 改造 openid 流程
     *
     * @param accessToken token
     * @param agentId
     * @param corpIds
     */
    void finishOpenidMigration(String accessToken, Integer agentId, List<Integer> corpIds) throws WeworkException;

    /**
     * 获取opencorpid
     * @param accessToken access_token
     * @return opencorpid
     * @throws WeworkException
     */
    String getOpenCorpId(String accessToken) throws WeworkException;

    /**
     * 获取应用openid
     * @param accessToken
     * @param corpId
     * @return
     * @throws WeworkException
     */
    OpenUserIds getOpenUserIds(String accessToken, List<String> corpId) throws WeworkException;

    /**
     * 获取用户id对应的openid
     *
     * @param accessToken 凭证
     * @param orgUserIds 用户id列表
     * @return UserId与openid的关系
     */
    Map<String, String> getOpenUserIdMap(String accessToken, List<String> orgUserIds) throws WeworkException;

    /**
     * 获取用户id对应的openid
     *
     * @param accessToken 凭证
     * @param orgUserId 用户id
     * @return openid
     */
    String getOpenUserId(String accessToken, String orgUserId) throws WeworkException;
}

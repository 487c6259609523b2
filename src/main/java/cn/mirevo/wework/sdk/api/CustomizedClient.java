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
     * @param templateIds 代开发应用模板ID列表
     * @param state 回调链接
     */
    CustomizedAuthUrl getCustomizedAuthUrl(List<String> templateIds, String state) throws WeworkException;

    /**
     * 获取返回的external_userid变更后信息
     *
     * @param corpId 企业ID
     * @param externalUserIdList external_userid列表
     * @return 返回的external_userid变更后信息
     */
    OpenExternalUserIds getNewExternalUserId(String corpId, List<String> externalUserIdList) throws WeworkException;

    /**
     * 获取返回的群聊的external_userid变更后信息
     *
     * @param corpId 企业ID
     * @param externalUserIdList external_userid列表
     * @return 返回的external_userid变更后信息
     */
    OpenExternalUserIds getNewChatExternalUserId(String corpId, String chatId,
            List<String> externalUserIdList) throws WeworkException;

    /**
     * 企业授权应用 userid 改造 openid 流程
     *
     * @param corpId 企业ID
     * @param agentId
     * @param openidTypes 需要迁移的openid类型
     */
    void finishOpenidMigration(String corpId, Integer agentId, List<Integer> openidTypes) throws WeworkException;

    /**
     * 获取opencorpid
     * @param corpId 企业ID
     * @return opencorpid
     * @throws WeworkException
     */
    String getOpenCorpId(String corpId) throws WeworkException;

    /**
     * 获取应用openid
     * @param corpId 企业ID
     * @param userIds 成员userid列表
     * @return
     * @throws WeworkException
     */
    OpenUserIds getOpenUserIds(String corpId, List<String> userIds) throws WeworkException;

    /**
     * 获取用户id对应的openid
     *
     * @param corpId 企业ID
     * @param orgUserIds 用户id列表
     * @return UserId与openid的关系
     */
    Map<String, String> getOpenUserIdMap(String corpId, List<String> orgUserIds) throws WeworkException;

    /**
     * 获取用户id对应的openid
     *
     * @param corpId 企业ID
     * @param orgUserId 用户id
     * @return openid
     */
    String getOpenUserId(String corpId, String orgUserId) throws WeworkException;
}

package cn.mirevo.wework.sdk.api.external;

import cn.mirevo.wework.sdk.entity.ErrorCode;
import cn.mirevo.wework.sdk.entity.external.massmsg.MassMsgListParams;
import cn.mirevo.wework.sdk.entity.external.massmsg.MassMsgListResp;
import cn.mirevo.wework.sdk.entity.external.massmsg.MassMsgParams;
import cn.mirevo.wework.sdk.entity.external.massmsg.MassMsgResp;
import cn.mirevo.wework.sdk.entity.external.massmsg.MassMsgTaskResult;
import cn.mirevo.wework.sdk.entity.external.massmsg.MassMsgUserTask;
import cn.mirevo.wework.sdk.entity.external.welcome.WelcomeMsg;
import cn.mirevo.wework.sdk.exception.WeworkException;

/**
 * 微信群发接口
 */
public interface MassMsgPushClient {

    /**
     * 推送给客户的企业群发消息
     *
     * @param accessToken
     * @param msgParams
     * @throws WeworkException
     */
    MassMsgResp massMsgSend(String accessToken, MassMsgParams msgParams) throws WeworkException;

    /**
     * 异步推送给客户的企业群发消息
     *
     * @param accessToken
     * @param msgParams
     */
    String asyncMassMsgSend(String accessToken, MassMsgParams msgParams);

    /**
     * 获取群发记录列表
     *
     * @param accessToken
     * @param params
     * @return
     * @throws WeworkException
     */
    MassMsgListResp getMassMsgList(String accessToken, MassMsgListParams params)
        throws WeworkException;

    /**
     * 获取群发成员发送任务列表
     *
     * @param accessToken
     * @param msgId
     * @throws WeworkException
     */
    MassMsgUserTask getMassMsgUserTask(String accessToken, String msgId, Integer limit, String cursor)
        throws WeworkException;

    /**
     * 获取企业群发成员执行结果
     *
     * @param accessToken
     * @param msgId
     * @param userId
     * @return
     * @throws WeworkException
     */
    MassMsgTaskResult getMassMsgTaskResult(String accessToken, String msgId, String userId, Integer limit, String cursor)
        throws WeworkException;

    /**
     * 发送欢迎语等事件回调消息
     *
     * @param accessToken
     * @param sendMsg
     * @throws WeworkException
     */
    void sendWelcomeMsg(String accessToken, WelcomeMsg sendMsg) throws WeworkException;

    /**
     * 异步发送欢迎语等事件回调消息
     *
     * @param accessToken
     * @param sendMsg
     * @return
     */
    String asyncSendWelcomeMsg(String accessToken, WelcomeMsg sendMsg);

    /**
     * 撤回群发消息
     *
     * @param accessToken
     * @param msgId
     * @throws WeworkException
     */
    ErrorCode recallMsg(String accessToken, String msgId) throws WeworkException;


}

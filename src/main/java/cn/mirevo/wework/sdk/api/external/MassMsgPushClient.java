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
     * @param corpId 企业ID
     * @param msgParams
     * @throws WeworkException
     */
    MassMsgResp massMsgSend(String corpId, MassMsgParams msgParams) throws WeworkException;

    /**
     * 异步推送给客户的企业群发消息
     *
     * @param corpId 企业ID
     * @param msgParams
     */
    String asyncMassMsgSend(String corpId, MassMsgParams msgParams);

    /**
     * 获取群发记录列表
     *
     * @param corpId 企业ID
     * @param params
     * @return
     * @throws WeworkException
     */
    MassMsgListResp getMassMsgList(String corpId, MassMsgListParams params)
        throws WeworkException;

    /**
     * 获取群发成员发送任务列表
     *
     * @param corpId 企业ID
     * @param msgId
     * @throws WeworkException
     */
    MassMsgUserTask getMassMsgUserTask(String corpId, String msgId, Integer limit, String cursor)
        throws WeworkException;

    /**
     * 获取企业群发成员执行结果
     *
     * @param corpId 企业ID
     * @param msgId
     * @param userId
     * @return
     * @throws WeworkException
     */
    MassMsgTaskResult getMassMsgTaskResult(String corpId, String msgId, String userId, Integer limit, String cursor)
        throws WeworkException;

    /**
     * 发送欢迎语等事件回调消息
     *
     * @param corpId 企业ID
     * @param sendMsg
     * @throws WeworkException
     */
    void sendWelcomeMsg(String corpId, WelcomeMsg sendMsg) throws WeworkException;

    /**
     * 异步发送欢迎语等事件回调消息
     *
     * @param corpId 企业ID
     * @param sendMsg
     * @return
     */
    String asyncSendWelcomeMsg(String corpId, WelcomeMsg sendMsg);

    /**
     * 撤回群发消息
     *
     * @param corpId 企业ID
     * @param msgId
     * @throws WeworkException
     */
    ErrorCode recallMsg(String corpId, String msgId) throws WeworkException;


}

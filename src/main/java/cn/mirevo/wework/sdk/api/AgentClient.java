package cn.mirevo.wework.sdk.api;

import cn.mirevo.wework.sdk.entity.agent.Agent;
import cn.mirevo.wework.sdk.entity.agent.AgentList;
import cn.mirevo.wework.sdk.entity.agent.AgentMsgBase;
import cn.mirevo.wework.sdk.entity.agent.SendMsgResult;
import cn.mirevo.wework.sdk.entity.agent.SetAgentParams;
import cn.mirevo.wework.sdk.entity.agent.userid.UserIds;
import cn.mirevo.wework.sdk.exception.WeworkException;

import java.util.List;

/**
 * asyncSendMsg alone declares no WeworkException and returns a String, not SendMsgResult, so its
 * callers cannot catch a send failure as that checked exception. Both convert methods need the
 * userid switch turned on. The Integer agentId parameters are passed as given.
 */
public interface AgentClient {
    /**
     * 获取应用
     * @param corpId 企业ID
     * @param agentId
     * @return
     */
    Agent getAgent(String corpId, Integer agentId) throws WeworkException;

    /**
     * 获取应用列表
     * @param corpId 企业ID
     * @return
     */
    AgentList getAgentList(String corpId) throws WeworkException;

    /**
     * 设置应用
     * @param corpId 企业ID
     * @param params
     * @throws WeworkException
     */
    void setAgent(String corpId, SetAgentParams params) throws WeworkException;

    /**
     * 发送应用消息
     * @param corpId 企业ID
     * @param params
     * @return
     */
    SendMsgResult sendMsg(String corpId, AgentMsgBase params) throws WeworkException;

    /**
     * 异步发送会话消息
     * @param corpId 企业ID
     * @param params
     * @return
     */
    String asyncSendMsg(String corpId, AgentMsgBase params) ;

    /**
     * userid转换
     * 使用该接口需要在"管理工具-安全设置-userid改造"中开启userid改造开关
     * @param openUserIdList open_userid列表
     * @param agentId
     * @return
     */
    UserIds convertOpenUserId(String corpId,List<String> openUserIdList,Integer agentId) throws WeworkException;

    /**
     * 外部联系人 userid 转换
     * 使用该接口需要在"管理工具-安全设置-userid改造"中开启userid改造开关
     * @param corpId 企业ID
     * @param externalUserId
     * @param agentId
     * @return 换后或原来的openid
     */
    String convertOpenExternalUserId(String corpId,String externalUserId, Integer agentId) throws WeworkException;

}

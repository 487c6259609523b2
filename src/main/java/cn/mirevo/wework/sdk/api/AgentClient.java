package cn.mirevo.wework.sdk.api;

import cn.mirevo.wework.sdk.entity.agent.Agent;
import cn.mirevo.wework.sdk.entity.agent.AgentList;
import cn.mirevo.wework.sdk.entity.agent.AgentMsgBase;
import cn.mirevo.wework.sdk.entity.agent.SendMsgResult;
import cn.mirevo.wework.sdk.entity.agent.SetAgentParams;
import cn.mirevo.wework.sdk.entity.agent.userid.UserIds;
import cn.mirevo.wework.sdk.exception.WeworkException;

import java.util.List;

public interface AgentClient {
    /**
     * 获取应用
     * @param accessToken
     * @param agentId
     * @return
     */
    Agent getAgent(String accessToken, Integer agentId) throws WeworkException;

    /**
     * 获取应用列表
     * @param accessToken
     * @return
     */
    AgentList getAgentList(String accessToken) throws WeworkException;

    /**
     * 设置应用
     * @param accessToken
     * @param params
     * @throws WeworkException
     */
    void setAgent(String accessToken, SetAgentParams params) throws WeworkException;

    /**
     * 发送应用消息
     * @param accessToken
     * @param params
     * @return
     */
    SendMsgResult sendMsg(String accessToken, AgentMsgBase params) throws WeworkException;

    /**
     * 异步发送会话消息
     * @param accessToken
     * @param params
     * @return
     */
    String asyncSendMsg(String accessToken, AgentMsgBase params) ;

    /**
     * userid转换
     * 使用该接口需要在"管理工具-安全设置-userid改造"中开启userid改造开关
     * @param userIds
     * @param agentId
     * @return
     */
    UserIds convertOpenUserId(String accessToken,List<String> userIds,Integer agentId) throws WeworkException;

    /**
     * 外部联系人 userid 转换
     * 使用该接口需要在"管理工具-安全设置-userid改造"中开启userid改造开关
     * @param accessToken
     * @param externalUserId
     * @param agentId
     * @return 换后或原来的openid
     */
    String convertOpenExternalUserId(String accessToken,String externalUserId, Integer agentId) throws WeworkException;

}

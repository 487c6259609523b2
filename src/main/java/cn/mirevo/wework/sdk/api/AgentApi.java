/*
 * Wraps the agent endpoints: reading one agent or the agent list, updating agent settings, sending
 * a message, and converting open user IDs and service external user IDs. Every method follows one
 * pattern: it formats a configured URL template with the access token, sends a GET or a JSON POST
 * through the shared RestTemplate, and passes the decoded body to WeworkException.isSuccess before
 * returning. The methods share no mutable state, so they can be called in any order.
 */
package cn.mirevo.wework.sdk.api;

import cn.mirevo.wework.sdk.annotation.GenAsync;
import cn.mirevo.wework.sdk.entity.ErrorCode;
import cn.mirevo.wework.sdk.entity.agent.Agent;
import cn.mirevo.wework.sdk.entity.agent.AgentList;
import cn.mirevo.wework.sdk.entity.agent.AgentMsgBase;
import cn.mirevo.wework.sdk.entity.agent.SendMsgResult;
import cn.mirevo.wework.sdk.entity.agent.SetAgentParams;
import cn.mirevo.wework.sdk.entity.agent.userid.ExternalUserId;
import cn.mirevo.wework.sdk.entity.agent.userid.UserIds;
import cn.mirevo.wework.sdk.exception.WeworkException;

import com.google.common.collect.Maps;

import java.text.MessageFormat;
import java.util.List;
import java.util.Map;

import lombok.NonNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.web.client.RestTemplate;

@Component
public class AgentApi {

    /**
     * Only the bean named weworkRestTemplate is injected, so its configured converters decide how
     * the JSON bodies below are written and read.
     */
    @Autowired
    @Qualifier("weworkRestTemplate")
    private RestTemplate restTemplate;

    /**
     * Each template is formatted with the access token as {0}; getAgent appends agentid itself
     * instead of relying on a second placeholder.
     */
    @Value("${qyapi.agent.get}")
    private String wwAgentGet;

    @Value("${qyapi.agent.list}")
    private String wwAgentList;

    @Value("${qyapi.agent.set}")
    private String wwAgentSet;

    @Value("${qyapi.message.send}")
    private String wwMessageSend;

    @Value("${qyapi.service.openuserid_to_userid}")
    private String openUserId2UserId;

    @Value("${qyapi.externalcontact.from_service_external_userid}")
    private String openExternalUserId2externalUserId;

    /**
     * 获取指定的应用详情
     * @param accessToken 调用接口凭证
     * @param agentId     授权方应用id
     * @throws WeworkException
     */
    public Agent getAgent(@NonNull String accessToken, @NonNull Integer agentId) throws WeworkException {
        String url = MessageFormat.format(wwAgentGet, accessToken);
        // Plain concatenation writes 1000002 as "1000002"; passing the Integer through
        // MessageFormat would apply locale number grouping and give "1,000,002".
        url += "&agentid=" + agentId;
        ResponseEntity<Agent> forEntity = this.restTemplate.getForEntity(url, Agent.class);
        Agent result = forEntity.getBody();
        WeworkException.isSuccess(result);
        return result;
    }

    /**
     * 获取应用列表
     * @param accessToken 调用接口凭证
     * @throws WeworkException
     */
    public AgentList getAgentList(@NonNull String accessToken) throws WeworkException {
        String url = MessageFormat.format(wwAgentList, accessToken);
        ResponseEntity<AgentList> forEntity = this.restTemplate.getForEntity(url, AgentList.class);
        AgentList result = forEntity.getBody();
        WeworkException.isSuccess(result);
        return result;
    }

    /**
     * 设置应用
     * @param accessToken 调用接口凭证
     * @param params 参数
     * @throws WeworkException
     */
    public void setAgent(@NonNull String accessToken, @NonNull SetAgentParams params) throws WeworkException {
        String url = MessageFormat.format(wwAgentSet, accessToken);
        HttpHeaders headers = new HttpHeaders();
        // Marks the body as JSON so the params object is written as a JSON request body.
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<SetAgentParams> httpEntity = new HttpEntity<>(params, headers);
        ResponseEntity<ErrorCode> forEntity = this.restTemplate.postForEntity(url, httpEntity, ErrorCode.class);
        ErrorCode result = forEntity.getBody();
        // Nothing is returned; the ErrorCode body is used only for the success check.
        WeworkException.isSuccess(result);
    }

    @GenAsync
    public SendMsgResult sendMsg(@NonNull String accessToken, @NonNull AgentMsgBase msg) throws WeworkException {
        String url = MessageFormat.format(wwMessageSend, accessToken);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<AgentMsgBase> httpEntity = new HttpEntity<>(msg, headers);
        ResponseEntity<SendMsgResult> forEntity = this.restTemplate.postForEntity(url, httpEntity, SendMsgResult.class);
        SendMsgResult result = forEntity.getBody();
        WeworkException.isSuccess(result);
        return result;
    }

    public UserIds convertOpenUserId(@NonNull String accessToken, @NonNull List<String> openUserIdList, @NonNull Integer sourceAgentId) throws WeworkException {
        String url = MessageFormat.format(openUserId2UserId, accessToken);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        // The body is a plain map whose keys are the JSON field names, e.g. ids ["a","b"] with
        // agent 1000002 serialize as {"open_userid_list":["a","b"],"source_agentid":1000002} (key
        // order may vary).
        Map<String, Object> params = Maps.newHashMap();
        params.put("open_userid_list", openUserIdList);
        params.put("source_agentid", sourceAgentId);
        HttpEntity<Map<String, Object>> request = new HttpEntity<>(params, headers);
        ResponseEntity<UserIds> response = this.restTemplate.postForEntity(url, request, UserIds.class);
        UserIds result = response.getBody();
        WeworkException.isSuccess(result);
        return result;
    }

    /**
     * Uses the same map-style body as convertOpenUserId with a single ID under external_userid,
     * and returns only the converted ID string, dropping the rest of the response.
     */
    public String convertOpenExternalUserId(@NonNull String accessToken, @NonNull String externalUserId, @NonNull Integer sourceAgentId) throws WeworkException {
        String url = MessageFormat.format(openExternalUserId2externalUserId, accessToken);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        Map<String, Object> params = Maps.newHashMap();
        params.put("external_userid", externalUserId);
        params.put("source_agentid", sourceAgentId);
        HttpEntity<Map<String, Object>> request = new HttpEntity<>(params, headers);
        ResponseEntity<ExternalUserId> response = restTemplate.postForEntity(url, request, ExternalUserId.class);
        ExternalUserId result = response.getBody();
        WeworkException.isSuccess(result);
        return result.getExternalUserId();
    }
}

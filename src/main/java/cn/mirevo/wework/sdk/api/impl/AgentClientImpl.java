/*
 * Wraps each agent-related remote call in one shared pattern keyed by corpId. The pattern reads
 * the request id from ServiceContext, logs the inputs, gets an agent access token for the corp
 * from CustomizedTokenService, rejects a blank token, then passes the token and arguments to
 * AgentApi and returns its result. A per-call StopWatch times the token lookup and the api call as
 * two named tasks, and its summary is logged whether the call succeeds or fails. A WeworkException
 * from either step is logged with its error code, message and hint, then rethrown unchanged.
 * asyncSendMsg differs: it only logs and returns the request id.
 */
package cn.mirevo.wework.sdk.api.impl;

import cn.mirevo.wework.sdk.api.AgentApi;
import cn.mirevo.wework.sdk.api.AgentClient;
import cn.mirevo.wework.sdk.common.ServiceContext;
import cn.mirevo.wework.sdk.entity.agent.Agent;
import cn.mirevo.wework.sdk.entity.agent.AgentList;
import cn.mirevo.wework.sdk.entity.agent.AgentMsgBase;
import cn.mirevo.wework.sdk.entity.agent.SendMsgResult;
import cn.mirevo.wework.sdk.entity.agent.SetAgentParams;
import cn.mirevo.wework.sdk.entity.agent.userid.UserIds;
import cn.mirevo.wework.sdk.exception.WeworkException;
import cn.mirevo.wework.sdk.token.service.CustomizedTokenService;

import java.util.List;

import lombok.NonNull;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StopWatch;

@Service
public class AgentClientImpl implements AgentClient {
    private static final Logger log = LoggerFactory.getLogger(AgentClientImpl.class);

    /**
     * Performs the remote calls; every method that uses it passes the token fetched just before
     * the call.
     */
    @Autowired
    private AgentApi agentApi;

    /**
     * Supplies the per-corp access token; each method except asyncSendMsg calls it once, before
     * any AgentApi call.
     */
    @Autowired
    private CustomizedTokenService customizedTokenService;

    @Override
    public Agent getAgent(@NonNull String corpId, @NonNull Integer agentId) throws WeworkException {
        // Read once up front so that the same id tags both the entry log and any error log for
        // this call.
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("getAgent, requestId={}, corpId={}, agentId={}", requestId, corpId, agentId);
        // This name heads the prettyPrint summary, so each method uses its own name to tell its
        // timings apart in the log.
        StopWatch stopWatch = new StopWatch("AgentClient.getAgent");
        try {
            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            // Stopped before the blank check so the lookup time is still recorded if the check
            // throws.
            stopWatch.stop();
            // A null, empty or whitespace-only token fails fast here with
            // IllegalArgumentException, before any api call. That exception is not a
            // WeworkException, so it skips the error log below and goes straight to the caller,
            // with only the timing summary logged.
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }
            stopWatch.start("invoke api");
            Agent result = agentApi.getAgent(accessToken, agentId);
            stopWatch.stop();
            return result;
        } catch (WeworkException ex) {
            log.error("invoke api failed, requestId={}, errorCode={}, errorMsg={}, hint={}",
                    requestId, ex.getErrorCode(), ex.getErrorMsg(), ex.getHint(), ex);
            throw ex;
        } finally {
            // If getAgentAccessToken or the api call threw, its task is still running; stopping it
            // here records that partial time in the summary.
            if (stopWatch.isRunning()) {
                stopWatch.stop();
            }
            // Logged on every path; for example, a 20 ms token lookup and an 80 ms api call print
            // as two tasks taking 20% and 80% of a 100 ms total.
            log.info(stopWatch.prettyPrint());
        }
    }

    @Override
    public AgentList getAgentList(@NonNull String corpId) throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("getAgentList, requestId={}, corpId={}", requestId, corpId);
        StopWatch stopWatch = new StopWatch("AgentClient.getAgentList");
        try {
            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }
            stopWatch.start("invoke api");
            AgentList result = agentApi.getAgentList(accessToken);
            stopWatch.stop();
            return result;
        } catch (WeworkException ex) {
            log.error("invoke api failed, requestId={}, errorCode={}, errorMsg={}, hint={}",
                    requestId, ex.getErrorCode(), ex.getErrorMsg(), ex.getHint(), ex);
            throw ex;
        } finally {
            if (stopWatch.isRunning()) {
                stopWatch.stop();
            }
            log.info(stopWatch.prettyPrint());
        }
    }

    @Override
    public void setAgent(@NonNull String corpId, @NonNull SetAgentParams params) throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("setAgent, requestId={}, corpId={}, params={}", requestId, corpId, params);
        StopWatch stopWatch = new StopWatch("AgentClient.setAgent");
        try {
            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }
            stopWatch.start("invoke api");
            agentApi.setAgent(accessToken, params);
            stopWatch.stop();
        } catch (WeworkException ex) {
            log.error("invoke api failed, requestId={}, errorCode={}, errorMsg={}, hint={}",
                    requestId, ex.getErrorCode(), ex.getErrorMsg(), ex.getHint(), ex);
            throw ex;
        } finally {
            if (stopWatch.isRunning()) {
                stopWatch.stop();
            }
            log.info(stopWatch.prettyPrint());
        }
    }

    @Override
    public SendMsgResult sendMsg(@NonNull String corpId, @NonNull AgentMsgBase msg) throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("sendMsg, requestId={}, corpId={}, msg={}", requestId, corpId, msg);
        StopWatch stopWatch = new StopWatch("AgentClient.sendMsg");
        try {
            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }
            stopWatch.start("invoke api");
            SendMsgResult result = agentApi.sendMsg(accessToken, msg);
            stopWatch.stop();
            return result;
        } catch (WeworkException ex) {
            log.error("invoke api failed, requestId={}, errorCode={}, errorMsg={}, hint={}",
                    requestId, ex.getErrorCode(), ex.getErrorMsg(), ex.getHint(), ex);
            throw ex;
        } finally {
            if (stopWatch.isRunning()) {
                stopWatch.stop();
            }
            log.info(stopWatch.prettyPrint());
        }
    }

    @Override
    public String asyncSendMsg(@NonNull String corpId, @NonNull AgentMsgBase msg) {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("async sendMsg, requestId={}, corpId={}, msg={}", requestId, corpId, msg);
        return requestId;
    }

    @Override
    public UserIds convertOpenUserId(@NonNull String corpId, @NonNull List<String> openUserIdList, @NonNull Integer sourceAgentId) throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("convertOpenUserId, requestId={}, corpId={}, openUserIdList={}, sourceAgentId={}",
                requestId, corpId, openUserIdList, sourceAgentId);
        StopWatch stopWatch = new StopWatch("AgentClient.convertOpenUserId");
        try {
            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }
            stopWatch.start("invoke api");
            UserIds result = agentApi.convertOpenUserId(accessToken, openUserIdList, sourceAgentId);
            stopWatch.stop();
            return result;
        } catch (WeworkException ex) {
            log.error("invoke api failed, requestId={}, errorCode={}, errorMsg={}, hint={}",
                    requestId, ex.getErrorCode(), ex.getErrorMsg(), ex.getHint(), ex);
            throw ex;
        } finally {
            if (stopWatch.isRunning()) {
                stopWatch.stop();
            }
            log.info(stopWatch.prettyPrint());
        }
    }

    @Override
    public String convertOpenExternalUserId(@NonNull String corpId, @NonNull String externalUserId,
                                            @NonNull Integer sourceAgentId) throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("convertOpenExternalUserId, requestId={}, corpId={}, externalUserId={}, sourceAgentId={}",
                requestId, corpId, externalUserId, sourceAgentId);
        StopWatch stopWatch = new StopWatch("AgentClient.convertOpenExternalUserId");
        try {
            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }
            stopWatch.start("invoke api");
            String result = agentApi.convertOpenExternalUserId(accessToken, externalUserId, sourceAgentId);
            stopWatch.stop();
            return result;
        } catch (WeworkException ex) {
            log.error("invoke api failed, requestId={}, errorCode={}, errorMsg={}, hint={}",
                    requestId, ex.getErrorCode(), ex.getErrorMsg(), ex.getHint(), ex);
            throw ex;
        } finally {
            if (stopWatch.isRunning()) {
                stopWatch.stop();
            }
            log.info(stopWatch.prettyPrint());
        }
    }
}

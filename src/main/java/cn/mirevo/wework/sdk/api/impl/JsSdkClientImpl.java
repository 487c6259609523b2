/*
 * Fetches tickets through JsSdkApi, authenticating each request with the agent access token that
 * CustomizedTokenService returns for the corp. Each method logs inputs with the ServiceContext
 * request id, times the token lookup, rejects a blank token with IllegalArgumentException, times
 * the API call and returns the Ticket unchanged; a WeworkException is logged with its details and
 * rethrown, and the StopWatch summary is logged in the finally block.
 */
package cn.mirevo.wework.sdk.api.impl;

import cn.mirevo.wework.sdk.api.JsSdkApi;
import cn.mirevo.wework.sdk.api.JsSdkClient;
import cn.mirevo.wework.sdk.common.ServiceContext;
import cn.mirevo.wework.sdk.entity.Ticket;
import cn.mirevo.wework.sdk.exception.WeworkException;
import cn.mirevo.wework.sdk.token.service.CustomizedTokenService;

import lombok.NonNull;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StopWatch;

@Service
public class JsSdkClientImpl implements JsSdkClient {
    private static final Logger log = LoggerFactory.getLogger(JsSdkClientImpl.class);

    @Autowired
    private JsSdkApi jsSdkApi;

    @Autowired
    private CustomizedTokenService customizedTokenService;

    /**
     * Takes only corpId; the corp's agent token is the sole input to JsSdkApi.getAgentTicket.
     */
    @Override
    public Ticket getAgentTicket(@NonNull String corpId) throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("getAgentTicket, requestId={}, corpId={}", requestId, corpId);
        StopWatch stopWatch = new StopWatch("JsSdkClient.getAgentTicket");
        try {
            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();
            // A null, empty or whitespace-only token ends the call here; this exception is not
            // caught below, so no error log is written for it.
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }
            stopWatch.start("invoke api");
            Ticket result = jsSdkApi.getAgentTicket(accessToken);
            stopWatch.stop();
            return result;
        } catch (WeworkException ex) {
            // SLF4J prints the trailing exception as a stack trace, and the exception is rethrown
            // unchanged.
            log.error("invoke api failed, requestId={}, errorCode={}, errorMsg={}, hint={}",
                    requestId, ex.getErrorCode(), ex.getErrorMsg(), ex.getHint(), ex);
            throw ex;
        } finally {
            // Only a throw from the token lookup or the API call leaves a task running; stopping
            // it adds the partial time to the summary.
            if (stopWatch.isRunning()) {
                stopWatch.stop();
            }
            log.info(stopWatch.prettyPrint());
        }
    }

    /**
     * type is a required String forwarded unchanged to JsSdkApi.getTicketByType; it is not
     * validated here, so any non-null value reaches the API.
     */
    @Override
    public Ticket getTicketByType(@NonNull String corpId, @NonNull String type) throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("getTicketByType, requestId={}, corpId={}, type={}", requestId, corpId, type);
        StopWatch stopWatch = new StopWatch("JsSdkClient.getTicketByType");
        try {
            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }
            stopWatch.start("invoke api");
            Ticket result = jsSdkApi.getTicketByType(accessToken, type);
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

    /**
     * Same flow as getAgentTicket but calls JsSdkApi.getJsapiTicket; nothing is cached in this
     * class, so each call goes to the API.
     */
    @Override
    public Ticket getJsapiTicket(@NonNull String corpId) throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("getJsapiTicket, requestId={}, corpId={}", requestId, corpId);
        StopWatch stopWatch = new StopWatch("JsSdkClient.getJsapiTicket");
        try {
            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }
            stopWatch.start("invoke api");
            Ticket result = jsSdkApi.getJsapiTicket(accessToken);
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

/*
 * Looks up OAuth2 user identities by sending a code or user ticket to WwOauth2Api, attaching an
 * access token fetched for the caller's corp or suite. getUserinfo and getUserdetail take the
 * token from CustomizedTokenService by corpId, while getUserinfo3rd and getUserdetail3rd take it
 * from ProviderTokenService by suiteId. Every method runs the same sequence: read the request id,
 * log the inputs, fetch the token, reject a blank token, then call the API. A local Spring
 * StopWatch times the token fetch and the API call as two named tasks, and its summary is logged
 * in finally whether the call returns or throws.
 */
package cn.mirevo.wework.sdk.api.impl;

import cn.mirevo.wework.sdk.api.WwOauth2Api;
import cn.mirevo.wework.sdk.api.WwOauth2Client;
import cn.mirevo.wework.sdk.common.ServiceContext;
import cn.mirevo.wework.sdk.entity.oauth2.UserDetail;
import cn.mirevo.wework.sdk.entity.oauth2.Userdetail3rd;
import cn.mirevo.wework.sdk.entity.oauth2.Userinfo;
import cn.mirevo.wework.sdk.entity.oauth2.Userinfo3rd;
import cn.mirevo.wework.sdk.exception.WeworkException;
import cn.mirevo.wework.sdk.token.service.CustomizedTokenService;
import cn.mirevo.wework.sdk.token.service.ProviderTokenService;

import lombok.NonNull;
import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StopWatch;

/**
 * Keeps no per-call state in fields: each call builds its own StopWatch locally, and the only
 * fields are the three injected collaborators.
 */
@Service
@Slf4j
public class WwOauth2ClientImpl implements WwOauth2Client {

    @Autowired
    private WwOauth2Api wwOauth2Api;

    @Autowired
    private CustomizedTokenService customizedTokenService;

    @Autowired
    private ProviderTokenService providerTokenService;

    @Override
    public UserDetail getUserdetail(@NonNull String corpId, @NonNull String userTicket) throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("getUserdetail, requestId={}, corpId={}, userTicket={}", requestId, corpId, userTicket);
        StopWatch stopWatch = new StopWatch(WwOauth2Client.class.getSimpleName() + ".getUserdetail");
        try {
            // StopWatch.start throws IllegalStateException while a task is running, so the token
            // task is stopped right after the fetch and before the 'invoke api' task starts.
            stopWatch.start("get accessToken");
            // 代开发自建应用accessToken
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();
            // isBlank rejects null, empty and whitespace-only tokens. IllegalArgumentException is
            // not a WeworkException, so it skips the error log below and only the timing summary
            // in finally is printed.
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }
            stopWatch.start("invoke api");
            // The 'invoke api' task is still running when this returns; finally stops it so that
            // prettyPrint reports both tasks.
            return wwOauth2Api.getUserdetail(accessToken, userTicket);
        } catch (WeworkException e) {
            log.error("invoke api failed, requestId={}, errorCode={}, errorMsg={}, hint={}", requestId, e.getErrorCode(), e.getErrorMsg(), e.getHint(), e);
            throw e;
        } finally {
            // A token fetch that throws, or any exit from the API call, leaves a task running. The
            // guard is needed because stopping an idle StopWatch throws IllegalStateException,
            // which would replace the original exception.
            if (stopWatch.isRunning()) {
                stopWatch.stop();
            }
            // After a successful call the summary lists two tasks, 'get accessToken' and 'invoke
            // api'; after a blank token it lists only the first.
            log.info(stopWatch.prettyPrint());
        }
    }

    /**
     * Uses the same flow as getUserdetail, but the token is the suite access token for suiteId and
     * the API exchanges an OAuth2 code.
     */
    @Override
    public Userinfo3rd getUserinfo3rd(@NonNull String suiteId, @NonNull String code) throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("getUserinfo3rd, requestId={}, suiteId={}, code={}", requestId, suiteId, code);
        StopWatch stopWatch = new StopWatch(WwOauth2Client.class.getSimpleName() + ".getUserinfo3rd");
        try {
            stopWatch.start("get accessToken");
            // 第三方应用凭证
            String accessToken = providerTokenService.getSuiteAccessToken(suiteId);
            stopWatch.stop();
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权第三方应用");
            }
            stopWatch.start("invoke api");
            return wwOauth2Api.getUserinfo3rd(accessToken, code);
        } catch (WeworkException e) {
            log.error("invoke api failed, requestId={}, errorCode={}, errorMsg={}, hint={}", requestId, e.getErrorCode(), e.getErrorMsg(), e.getHint(), e);
            throw e;
        } finally {
            if (stopWatch.isRunning()) {
                stopWatch.stop();
            }
            log.info(stopWatch.prettyPrint());
        }
    }

    /**
     * Exchanges an OAuth2 code using the corp's agent token, with the same timing, blank check and
     * error log as getUserdetail.
     */
    @Override
    public Userinfo getUserinfo(@NonNull String corpId, @NonNull String code) throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("getUserinfo, requestId={}, corpId={}, code={}", requestId, corpId, code);
        StopWatch stopWatch = new StopWatch(WwOauth2Client.class.getSimpleName() + ".getUserinfo");
        try {
            stopWatch.start("get accessToken");
            // 代开发自建应用accessToken
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }
            stopWatch.start("invoke api");
            return wwOauth2Api.getUserinfo(accessToken, code);
        } catch (WeworkException e) {
            log.error("invoke api failed, requestId={}, errorCode={}, errorMsg={}, hint={}", requestId, e.getErrorCode(), e.getErrorMsg(), e.getHint(), e);
            throw e;
        } finally {
            if (stopWatch.isRunning()) {
                stopWatch.stop();
            }
            log.info(stopWatch.prettyPrint());
        }
    }

    /**
     * Exchanges a userTicket using the suite access token for suiteId; the token task, the blank
     * check and the stop in finally follow getUserinfo3rd.
     */
    @Override
    public Userdetail3rd getUserdetail3rd(@NonNull String suiteId, @NonNull String userTicket) throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("getUserdetail3rd, requestId={}, suiteId={}, userTicket={}", requestId, suiteId, userTicket);
        StopWatch stopWatch = new StopWatch(WwOauth2Client.class.getSimpleName() + ".getUserdetail3rd");
        try {
            stopWatch.start("get accessToken");
            // 第三方应用凭证
            String accessToken = providerTokenService.getSuiteAccessToken(suiteId);
            stopWatch.stop();
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权第三方应用");
            }
            stopWatch.start("invoke api");
            return wwOauth2Api.getUserdetail3rd(accessToken, userTicket);
        } catch (WeworkException e) {
            log.error("invoke api failed, requestId={}, errorCode={}, errorMsg={}, hint={}", requestId, e.getErrorCode(), e.getErrorMsg(), e.getHint(), e);
            throw e;
        } finally {
            if (stopWatch.isRunning()) {
                stopWatch.stop();
            }
            log.info(stopWatch.prettyPrint());
        }
    }
}

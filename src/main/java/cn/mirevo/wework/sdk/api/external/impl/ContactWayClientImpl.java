/*
 * Implements ContactWayClient as a Spring service that forwards each synchronous call to
 * ContactWayApi, using an agent access token resolved for the given corp. Every synchronous method
 * runs the same sequence. It reads the request id from ServiceContext, logs the inputs, fetches
 * the token through CustomizedTokenService and rejects a blank one. It then calls the API and
 * times both steps with a StopWatch whose summary is logged in finally. A WeworkException from
 * either step is logged with its error code, message and hint and rethrown unchanged. The async
 * variants only log their inputs and return the request id.
 */
package cn.mirevo.wework.sdk.api.external.impl;

import cn.mirevo.wework.sdk.api.external.ContactWayApi;
import cn.mirevo.wework.sdk.api.external.ContactWayClient;
import cn.mirevo.wework.sdk.common.ServiceContext;
import cn.mirevo.wework.sdk.entity.external.contactway.ConfigIdResp;
import cn.mirevo.wework.sdk.entity.external.contactway.ContactWay;
import cn.mirevo.wework.sdk.exception.WeworkException;
import cn.mirevo.wework.sdk.token.service.CustomizedTokenService;

import java.util.List;

import lombok.NonNull;
import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StopWatch;

@Service
@Slf4j
public class ContactWayClientImpl implements ContactWayClient {

    /**
     * Receives every API call together with the access token resolved in the same method.
     */
    @Autowired
    private ContactWayApi contactWayApi;
    /**
     * Resolves the per-corp agent access token. It is queried on each method call, because this
     * class keeps no token between calls.
     */
    @Autowired
    private CustomizedTokenService customizedTokenService;

    @Override
    public List<String> getFollowUserList(@NonNull String corpId) throws WeworkException {
        // Read first, so the entry log, any error log and the timing summary all carry the same
        // request id.
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("getFollowUserList, requestId={}, corpId={}", requestId, corpId);
        // The watch id becomes ContactWayClient.getFollowUserList, built from the interface name
        // rather than this class, and heads the summary printed in finally.
        StopWatch stopWatch = new StopWatch(ContactWayClient.class.getSimpleName() + ".getFollowUserList");
        try {
            stopWatch.start("get accessToken");
            final String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();
            // A null, empty or whitespace-only token counts as the corp not having authorized the
            // app. This IllegalArgumentException is not a WeworkException, so the catch below does
            // not log it, but finally still prints the timing summary.
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }

            stopWatch.start("invoke api");
            List<String> res = contactWayApi.getFollowUserList(accessToken);
            stopWatch.stop();
            return res;
        } catch (WeworkException e) {
            // Passing e after the four placeholders makes SLF4J also print its stack trace.
            // Rethrowing the same instance leaves the caller's handling unchanged.
            log.error("invoke api failed, requestId={}, errorCode={}, errorMsg={}, hint={}",
                    requestId, e.getErrorCode(), e.getErrorMsg(), e.getHint(), e);
            throw e;

        } finally {
            // If the token lookup or the API call threw, its task is still running. Stopping it
            // records the elapsed time, so the failed step still appears in the printed summary.
            if (stopWatch.isRunning()) {
                stopWatch.stop();
            }
            log.info(stopWatch.prettyPrint());
        }
    }

    /**
     * Same token, timing and error handling as getFollowUserList. It returns whatever
     * ContactWayApi.get yields for configId.
     */
    @Override
    public ContactWay get(@NonNull String corpId, @NonNull String configId) throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("get, requestId={}, corpId={}, configId={}", requestId, corpId, configId);
        StopWatch stopWatch = new StopWatch(ContactWayClient.class.getSimpleName() + ".get");
        try {
            stopWatch.start("get accessToken");
            final String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }

            stopWatch.start("invoke api");
            ContactWay res = contactWayApi.get(accessToken, configId);
            stopWatch.stop();
            return res;
        } catch (WeworkException e) {
            log.error("invoke api failed, requestId={}, errorCode={}, errorMsg={}, hint={}",
                    requestId, e.getErrorCode(), e.getErrorMsg(), e.getHint(), e);
            throw e;

        } finally {
            if (stopWatch.isRunning()) {
                stopWatch.stop();
            }
            log.info(stopWatch.prettyPrint());
        }
    }

    /**
     * Same flow as getFollowUserList but with no result, so completing without an exception is the
     * only sign of success.
     */
    @Override
    public void update(@NonNull String corpId, @NonNull ContactWay contactWay) throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("update, requestId={}, corpId={}, contactWay={}", requestId, corpId, contactWay);
        StopWatch stopWatch = new StopWatch(ContactWayClient.class.getSimpleName() + ".update");
        try {
            stopWatch.start("get accessToken");
            final String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }

            stopWatch.start("invoke api");
            contactWayApi.update(accessToken, contactWay);
            stopWatch.stop();
        } catch (WeworkException e) {
            log.error("invoke api failed, requestId={}, errorCode={}, errorMsg={}, hint={}",
                    requestId, e.getErrorCode(), e.getErrorMsg(), e.getHint(), e);
            throw e;

        } finally {
            if (stopWatch.isRunning()) {
                stopWatch.stop();
            }
            log.info(stopWatch.prettyPrint());
        }
    }

    @Override
    public String asyncUpdate(@NonNull String corpId, @NonNull ContactWay contactWay) {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("async update, requestId={}, corpId={}, contactWay={}", requestId, corpId, contactWay);

        return requestId;
    }

    /**
     * Same flow as update, keyed by configId instead of a ContactWay body.
     */
    @Override
    public void delete(@NonNull String corpId, @NonNull String configId) throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("delete, requestId={}, corpId={}, configId={}", requestId, corpId, configId);
        StopWatch stopWatch = new StopWatch(ContactWayClient.class.getSimpleName() + ".delete");
        try {
            stopWatch.start("get accessToken");
            final String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }

            stopWatch.start("invoke api");
            contactWayApi.delete(accessToken, configId);
            stopWatch.stop();
        } catch (WeworkException e) {
            log.error("invoke api failed, requestId={}, errorCode={}, errorMsg={}, hint={}",
                    requestId, e.getErrorCode(), e.getErrorMsg(), e.getHint(), e);
            throw e;

        } finally {
            if (stopWatch.isRunning()) {
                stopWatch.stop();
            }
            log.info(stopWatch.prettyPrint());
        }
    }

    @Override
    public String asyncDelete(@NonNull String corpId, @NonNull String configId) {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("async delete, requestId={}, corpId={}, configId={}", requestId, corpId, configId);

        return requestId;
    }

    @Override
    public ConfigIdResp create(@NonNull String corpId, @NonNull ContactWay params) throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("create, requestId={}, corpId={}, params={}", requestId, corpId, params);
        StopWatch stopWatch = new StopWatch(ContactWayClient.class.getSimpleName() + ".create");
        try {
            stopWatch.start("get accessToken");
            final String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }

            stopWatch.start("invoke api");
            ConfigIdResp res = contactWayApi.create(accessToken, params);
            stopWatch.stop();
            return res;
        } catch (WeworkException e) {
            log.error("invoke api failed, requestId={}, errorCode={}, errorMsg={}, hint={}",
                    requestId, e.getErrorCode(), e.getErrorMsg(), e.getHint(), e);
            throw e;

        } finally {
            if (stopWatch.isRunning()) {
                stopWatch.stop();
            }
            log.info(stopWatch.prettyPrint());
        }
    }

    @Override
    public String asyncCreate(@NonNull String corpId, @NonNull ContactWay params) {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("async create, requestId={}, corpId={}, params={}", requestId, corpId, params);

        return requestId;
    }

}

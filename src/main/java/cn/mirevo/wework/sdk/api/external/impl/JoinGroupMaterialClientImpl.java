/*
 * Manages join-group materials for one corp by looking up that corp's agent access token through
 * CustomizedTokenService and passing it, with the caller's arguments, to JoinGroupMaterialApi. The
 * add, get, update and delete methods all follow the same sequence. Each reads the request id from
 * ServiceContext and times the token lookup and the API call as two StopWatch tasks. A blank token
 * is rejected with IllegalArgumentException, and any WeworkException is logged and rethrown. The
 * timing summary is printed in a finally block. The async variants hand back the current request
 * id without touching either dependency.
 */
package cn.mirevo.wework.sdk.api.external.impl;

import cn.mirevo.wework.sdk.api.external.JoinGroupMaterialApi;
import cn.mirevo.wework.sdk.api.external.JoinGroupMaterialClient;
import cn.mirevo.wework.sdk.common.ServiceContext;
import cn.mirevo.wework.sdk.entity.external.joingroupmaterial.AddMaterialParams;
import cn.mirevo.wework.sdk.entity.external.joingroupmaterial.MaterialConfigResult;
import cn.mirevo.wework.sdk.entity.external.joingroupmaterial.MaterialInfo;
import cn.mirevo.wework.sdk.entity.external.joingroupmaterial.UpdateMaterialParams;
import cn.mirevo.wework.sdk.exception.WeworkException;
import cn.mirevo.wework.sdk.token.service.CustomizedTokenService;

import lombok.NonNull;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StopWatch;

/**
 * A Spring bean with no per-call fields: every method builds its own StopWatch and reads the
 * request id fresh, so concurrent callers share only the two injected collaborators.
 */
@Service
public class JoinGroupMaterialClientImpl implements JoinGroupMaterialClient {
    private static final Logger log = LoggerFactory.getLogger(JoinGroupMaterialClientImpl.class);

    /**
     * Performs the actual remote calls; every method here passes it a token obtained moments
     * earlier rather than caching one.
     */
    @Autowired
    private JoinGroupMaterialApi joinGroupMaterialApi;

    /**
     * Turns a corpId into the agent access token that JoinGroupMaterialApi needs; a blank result
     * is treated as the corp not having authorized the app.
     */
    @Autowired
    private CustomizedTokenService customizedTokenService;

    @Override
    public MaterialConfigResult add(@NonNull String corpId, @NonNull AddMaterialParams params)
            throws WeworkException {
        // Captured once so the entry log, the error log and the caller all refer to the same id.
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("add, requestId={}, corpId={}, params={}", requestId, corpId, params);

        // Two named tasks, token lookup and API call, are timed separately so the final printout
        // shows which step dominated.
        StopWatch stopWatch = new StopWatch("JoinGroupMaterialClient.add");
        try {
            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();

            // StringUtils.isBlank rejects null, empty and whitespace-only tokens alike.
            // IllegalArgumentException is not a WeworkException, so it skips the error log below.
            // The finally block still prints the timing.
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }

            stopWatch.start("invoke api");
            // The API result is returned unchanged; failures reach the caller as WeworkException
            // rather than through the return value.
            MaterialConfigResult result = joinGroupMaterialApi.add(accessToken, params);
            stopWatch.stop();
            return result;
        } catch (WeworkException e) {
            log.error("invoke api failed, requestId={}, errorCode={}, errorMsg={}, hint={}",
                    requestId, e.getErrorCode(), e.getErrorMsg(), e.getHint(), e);
            throw e;
        } finally {
            // If the token lookup or API call throws, its StopWatch task is still open here.
            // Stopping it records the partial duration. Calling stop() on an idle StopWatch throws
            // IllegalStateException, which would hide the original exception, hence the isRunning
            // guard.
            if (stopWatch.isRunning()) {
                stopWatch.stop();
            }
            // Runs on every exit path, including the blank-token rejection, so each synchronous
            // call leaves exactly one timing log.
            log.info(stopWatch.prettyPrint());
        }
    }

    /**
     * Both arguments are still null-checked by Lombok, even though they are only logged.
     */
    @Override
    public String asyncAdd(@NonNull String corpId, @NonNull AddMaterialParams params) {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("async add, requestId={}, corpId={}, params={}", requestId, corpId, params);
        // 仅记录日志并返回 requestId，不调用接口
        return requestId;
    }

    /**
     * Same token-then-call sequence as add, with templateId passed straight through to identify
     * the material to fetch.
     */
    @Override
    public MaterialInfo get(@NonNull String corpId, @NonNull String templateId) throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("get, requestId={}, corpId={}, templateId={}", requestId, corpId, templateId);

        StopWatch stopWatch = new StopWatch("JoinGroupMaterialClient.get");
        try {
            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();

            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }

            stopWatch.start("invoke api");
            MaterialInfo result = joinGroupMaterialApi.get(accessToken, templateId);
            stopWatch.stop();
            return result;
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
     * Has no return value: success means JoinGroupMaterialApi.update returned without throwing.
     */
    @Override
    public void update(@NonNull String corpId, @NonNull UpdateMaterialParams params)
            throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("update, requestId={}, corpId={}, params={}", requestId, corpId, params);

        StopWatch stopWatch = new StopWatch("JoinGroupMaterialClient.update");
        try {
            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();

            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }

            stopWatch.start("invoke api");
            joinGroupMaterialApi.update(accessToken, params);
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
    public String asyncUpdate(@NonNull String corpId, @NonNull UpdateMaterialParams params) {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("async update, requestId={}, corpId={}, params={}", requestId, corpId, params);
        // 仅记录日志并返回 requestId，不调用接口
        return requestId;
    }

    /**
     * Follows update's pattern; only an exception signals that the deletion did not go through.
     */
    @Override
    public void delete(@NonNull String corpId, @NonNull String templateId)
            throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("delete, requestId={}, corpId={}, templateId={}", requestId, corpId, templateId);

        StopWatch stopWatch = new StopWatch("JoinGroupMaterialClient.delete");
        try {
            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();

            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }

            stopWatch.start("invoke api");
            joinGroupMaterialApi.delete(accessToken, templateId);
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

    /**
     * Returns the request id so the caller can correlate later log lines with this call.
     */
    @Override
    public String asyncDelete(@NonNull String corpId, @NonNull String templateId) {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("async delete, requestId={}, corpId={}, templateId={}", requestId, corpId, templateId);
        // 仅记录日志并返回 requestId，不调用接口
        return requestId;
    }
}

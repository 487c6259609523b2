/*
 * Sends and queries mass messages, welcome messages and recalls for one corp. Each method obtains
 * the corp's agent access token from CustomizedTokenService and delegates to MassMsgPushApi,
 * timing both steps with a StopWatch and logging and rethrowing WeworkException. The two paged
 * lookups, getMassMsgUserTask and getMassMsgTaskResult, first pass a per-corp barrier through
 * LockWrapperSupport, using a duration read from RuntimeControlService. An interrupted barrier
 * wait becomes a CrossBarrierException. The async variants only log and return the request id.
 */
package cn.mirevo.wework.sdk.api.external.impl;

import cn.mirevo.wework.sdk.api.external.MassMsgPushApi;
import cn.mirevo.wework.sdk.api.external.MassMsgPushClient;
import cn.mirevo.wework.sdk.common.ServiceContext;
import cn.mirevo.wework.sdk.common.components.LockWrapperSupport;
import cn.mirevo.wework.sdk.entity.ErrorCode;
import cn.mirevo.wework.sdk.entity.external.massmsg.MassMsgListParams;
import cn.mirevo.wework.sdk.entity.external.massmsg.MassMsgListResp;
import cn.mirevo.wework.sdk.entity.external.massmsg.MassMsgParams;
import cn.mirevo.wework.sdk.entity.external.massmsg.MassMsgResp;
import cn.mirevo.wework.sdk.entity.external.massmsg.MassMsgTaskResult;
import cn.mirevo.wework.sdk.entity.external.massmsg.MassMsgUserTask;
import cn.mirevo.wework.sdk.entity.external.welcome.WelcomeMsg;
import cn.mirevo.wework.sdk.exception.CrossBarrierException;
import cn.mirevo.wework.sdk.exception.WeworkException;
import cn.mirevo.wework.sdk.exec.RuntimeControlService;
import cn.mirevo.wework.sdk.token.service.CustomizedTokenService;

import lombok.NonNull;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StopWatch;

/**
 * A Spring bean whose only shared state is its injected collaborators; barrier keys are derived
 * per call from corpId.
 */
@Service
public class MassMsgPushClientImpl implements MassMsgPushClient {
    private static final Logger log = LoggerFactory.getLogger(MassMsgPushClientImpl.class);

    @Autowired
    private MassMsgPushApi massMsgPushApi;

    /**
     * Used only by the two paged task lookups, keyed per method and per corp.
     */
    @Autowired
    private LockWrapperSupport lock;;

    /**
     * Supplies the barrier duration in milliseconds for the paged lookups on each call, so a
     * changed value applies to the next request.
     */
    @Autowired
    private RuntimeControlService runtimeControlService;

    @Autowired
    private CustomizedTokenService customizedTokenService;

    /**
     * Sends directly with no barrier. A blank token raises IllegalArgumentException, which
     * bypasses the WeworkException log, though the timing is still printed.
     */
    @Override
    public MassMsgResp massMsgSend(@NonNull String corpId, @NonNull MassMsgParams params)
            throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("massMsgSend, requestId={}, corpId={}, params={}", requestId, corpId, params);

        StopWatch stopWatch = new StopWatch("MassMsgPushClient.massMsgSend");
        try {
            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();

            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }

            stopWatch.start("invoke api");
            MassMsgResp result = massMsgPushApi.massMsgSend(accessToken, params);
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
     * Lombok still rejects null arguments here; nothing else is checked.
     */
    @Override
    public String asyncMassMsgSend(@NonNull String corpId, @NonNull MassMsgParams params) {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("async massMsgSend, requestId={}, corpId={}, params={}", requestId, corpId, params);
        // 仅记录日志并返回 requestId，不调用接口
        return requestId;
    }

    /**
     * Unlike the two task lookups below, listing is not passed through the barrier.
     */
    @Override
    public MassMsgListResp getMassMsgList(@NonNull String corpId, @NonNull MassMsgListParams params)
            throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("getMassMsgList, requestId={}, corpId={}, params={}", requestId, corpId, params);

        StopWatch stopWatch = new StopWatch("MassMsgPushClient.getMassMsgList");
        try {
            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();

            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }

            stopWatch.start("invoke api");
            MassMsgListResp result = massMsgPushApi.getMassMsgList(accessToken, params);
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
     * limit and cursor carry no null check and are handed to the API as given, so paging defaults
     * are decided there.
     */
    @Override
    public MassMsgUserTask getMassMsgUserTask(@NonNull String corpId, @NonNull String msgId,
            Integer limit, String cursor) throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("getMassMsgUserTask, requestId={}, corpId={}, msgId={}, limit={}, cursor={}",
                requestId, corpId, msgId, limit, cursor);

        StopWatch stopWatch = new StopWatch("MassMsgPushClient.getMassMsgUserTask");
        // Built before the try so it is in scope for the interrupt log. For corpId "c1" the key is
        // "massMsgPushClient:getMassMsgUserTask:c1". Calls for other corps or for the other lookup
        // therefore use separate barriers.
        String lockKey = getLockKeyGetMassMsgUserTask(corpId);
        // try to lock, barrier duration comes from runtime control
        Long lockMs = runtimeControlService.getGetMethodBarrierDuration();
        try {
            // Called before the first StopWatch task starts, so time spent at the barrier is
            // absent from the timing printout. The barrier duration is fetched outside the try, so
            // an exception there skips the timing log entirely.
            lock.crossBarrier(lockKey, lockMs);

            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();

            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }

            stopWatch.start("invoke api");
            MassMsgUserTask result = massMsgPushApi.getMassMsgUserTask(accessToken, msgId, limit, cursor);
            stopWatch.stop();
            return result;
        } catch (InterruptedException e) {
            log.error("Lock failed, requestId={}, lockKey={}", requestId, lockKey, e);
            Thread.currentThread().interrupt();
            throw new CrossBarrierException("Lock failed, lockKey=" + lockKey);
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
     * userId is required but msgId and userId are not part of the barrier key, so every lookup for
     * the same corp shares one barrier regardless of message or user.
     */
    @Override
    public MassMsgTaskResult getMassMsgTaskResult(@NonNull String corpId, @NonNull String msgId,
            @NonNull String userId, Integer limit, String cursor) throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("getMassMsgTaskResult, requestId={}, corpId={}, msgId={}, userId={}, limit={}, cursor={}",
                requestId, corpId, msgId, userId, limit, cursor);

        StopWatch stopWatch = new StopWatch("MassMsgPushClient.getMassMsgTaskResult");
        // Yields "massMsgPushClient:getMassMsgTaskResult:<corpId>", distinct from the user-task
        // key so the two lookups never block each other.
        String lockKey = getLockKeyGetMassMsgTaskResult(corpId);
        // try to lock, barrier duration comes from runtime control
        Long lockMs = runtimeControlService.getGetMethodBarrierDuration();
        try {
            lock.crossBarrier(lockKey, lockMs);

            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();

            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }

            stopWatch.start("invoke api");
            MassMsgTaskResult result = massMsgPushApi.getMassMsgTaskResult(accessToken, msgId, userId,
                    limit, cursor);
            stopWatch.stop();
            return result;
        } catch (InterruptedException e) {
            log.error("Lock failed, requestId={}, lockKey={}", requestId, lockKey, e);
            Thread.currentThread().interrupt();
            throw new CrossBarrierException("Lock failed, lockKey=" + lockKey);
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
     * Not throttled by the barrier; completes normally only when the API call does not throw.
     */
    @Override
    public void sendWelcomeMsg(@NonNull String corpId, @NonNull WelcomeMsg params)
            throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("sendWelcomeMsg, requestId={}, corpId={}, params={}", requestId, corpId, params);

        StopWatch stopWatch = new StopWatch("MassMsgPushClient.sendWelcomeMsg");
        try {
            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();

            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }

            stopWatch.start("invoke api");
            massMsgPushApi.sendWelcomeMsg(accessToken, params);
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
     * Returns the request id for correlation only; params are logged in full.
     */
    @Override
    public String asyncSendWelcomeMsg(@NonNull String corpId, @NonNull WelcomeMsg params) {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("async sendWelcomeMsg, requestId={}, corpId={}, params={}", requestId, corpId, params);
        // 仅记录日志并返回 requestId，不调用接口
        return requestId;
    }

    /**
     * Logs every key derivation at info level, so each throttled call adds a line before the
     * barrier is attempted.
     */
    private String getLockKeyGetMassMsgTaskResult(String corpId) {
        log.info("getLockKey$getMassMsgTaskResult, corpId={},", corpId);
        return "massMsgPushClient:getMassMsgTaskResult:" + corpId;
    }

    private String getLockKeyGetMassMsgUserTask(String corpId) {
        log.info("getLockKey$getMassMsgUserTask, corpId={},", corpId);
        return "massMsgPushClient:getMassMsgUserTask:" + corpId;
    }

    @Override
    public ErrorCode recallMsg(String corpId,String msgId) throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("recallMsg, requestId={}, corpId={}, msgId={}", requestId, corpId,msgId);
        StopWatch stopWatch = new StopWatch("AgentClient.recallMsg");
        // Declared outside the try so it can be returned after the finally block. It stays null
        // only if an exception skips the assignment, and in that case the method rethrows instead
        // of returning.
        ErrorCode result=null;
        try {
            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();

            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }

            stopWatch.start("recallMsg invoke api");
            // The ErrorCode from the API is passed back as is; this method does not inspect it.
            result= massMsgPushApi.recallMsg(accessToken,msgId);

            stopWatch.stop();
        } catch (WeworkException e) {
            log.error("recallMsg invoke api failed, requestId={}, errorCode={}, errorMsg={}, hint={}",
                    requestId, e.getErrorCode(), e.getErrorMsg(), e.getHint(), e);
            throw e;
        } finally {
            if (stopWatch.isRunning()) {
                stopWatch.stop();
            }
            log.info(stopWatch.prettyPrint());
        }
        // Reached only when no exception escaped the try, after the timing summary has already
        // been logged.
        return result;
    }

}

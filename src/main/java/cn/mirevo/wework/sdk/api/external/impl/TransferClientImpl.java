/*
 * Implements the transfer client as a Spring service that wraps each external-contact transfer
 * call in one shared pattern. Each call reads the request id from the ServiceContext, logs the
 * inputs, fetches the agent access token for the corp, rejects a blank token, and then delegates
 * to TransferApi. A Spring StopWatch times the token lookup and the API call, and its summary is
 * logged in a finally block whether the call succeeds or fails. A WeworkException is logged with
 * its code, message and hint and rethrown unchanged. Only the unassigned-list query first records
 * a per-corp lock key and passes a barrier through LockWrapperSupport, and the two async methods
 * only log and return the request id.
 */
package cn.mirevo.wework.sdk.api.external.impl;

import cn.mirevo.wework.sdk.api.external.TransferApi;
import cn.mirevo.wework.sdk.api.external.TransferClient;
import cn.mirevo.wework.sdk.common.ServiceContext;
import cn.mirevo.wework.sdk.common.components.LockWrapperSupport;
import cn.mirevo.wework.sdk.entity.external.transfer.TransferCustomerParams;
import cn.mirevo.wework.sdk.entity.external.transfer.TransferCustomerResp;
import cn.mirevo.wework.sdk.entity.external.transfer.TransferGroupChatResp;
import cn.mirevo.wework.sdk.entity.external.transfer.TransferResult;
import cn.mirevo.wework.sdk.entity.external.transfer.UnassignedListResp;
import cn.mirevo.wework.sdk.exception.CrossBarrierException;
import cn.mirevo.wework.sdk.exception.WeworkException;
import cn.mirevo.wework.sdk.exec.RuntimeControlService;
import cn.mirevo.wework.sdk.finishlog.service.WeworkApiLogService;
import cn.mirevo.wework.sdk.token.service.CustomizedTokenService;

import java.util.Set;

import lombok.NonNull;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StopWatch;

/**
 * Registered as a Spring bean with field-injected collaborators, so instances hold no per-call
 * state; each method keeps its own request id and StopWatch as locals.
 */
@Service
public class TransferClientImpl implements TransferClient {

    private static final Logger log = LoggerFactory.getLogger(TransferClientImpl.class);

    /**
     * Every synchronous method ends by delegating to this with the resolved access token.
     */
    @Autowired
    private TransferApi transferApi;
    /**
     * Supplies the agent access token per corp id; a blank result stops the call before any API
     * request.
     */
    @Autowired
    private CustomizedTokenService customizedTokenService;
    /**
     * Used only by getUnassignedList, to read how long the barrier is held.
     */
    @Autowired
    private RuntimeControlService runtimeControlService;
    /**
     * Used only by getUnassignedList, to record the lock key and duration against the request id.
     */
    @Autowired
    private WeworkApiLogService weworkApiLogService;
    /**
     * Used only by getUnassignedList, which passes it the per-corp key and the configured
     * duration.
     */
    @Autowired
    private LockWrapperSupport lock;

    /**
     * Synchronously transfers customers as described by params; the request id only tags the log
     * lines here.
     */
    @Override
    public TransferCustomerResp transferCustomer(@NonNull String corpId,
                                                 @NonNull TransferCustomerParams params) throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("transferCustomer, requestId={}, corpId={}, params={}", requestId, corpId, params);
        // The StopWatch name identifies the method in the printed summary, and each phase below is
        // started and stopped as a named task.
        StopWatch stopWatch = new StopWatch("TransferClient.transferCustomer");

        try {
            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();

            // A null or blank token ends the call with an IllegalArgumentException with a fixed
            // message. No catch here handles it, so it reaches the caller without the error log,
            // though the timing summary is still printed.
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }

            stopWatch.start("invoke api");
            // The API result is returned without inspection.
            TransferCustomerResp result = transferApi.transferCustomer(accessToken, params);
            stopWatch.stop();
            return result;
        } catch (WeworkException e) {
            log.error("invoke api failed, requestId={}, errorCode={}, errorMsg={}, hint={}",
                    requestId, e.getErrorCode(), e.getErrorMsg(), e.getHint(), e
            );
            throw e;
        } finally {
            // If an exception escaped between start and stop, the watch is still running; stopping
            // it closes the open task so the summary includes that phase's time.
            if (stopWatch.isRunning()) {
                stopWatch.stop();
            }
            log.info(stopWatch.prettyPrint());
        }
    }

    @Override
    public String asyncTransferCustomer(@NonNull String corpId, @NonNull TransferCustomerParams params) {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("async transferCustomer, requestId={}, corpId={}, params={}", requestId, corpId, params);
        return requestId;
    }

    /**
     * Queries transfer results for a handover/takeover user pair; cursor may be null and is
     * forwarded unchanged to TransferApi.
     */
    @Override
    public TransferResult getTransferResult(@NonNull String corpId,
                                            @NonNull String handoverUserId,
                                            @NonNull String takeoverUserId,
                                            String cursor) throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("getTransferResult, requestId={}, corpId={}, handoverUserId={}, takeoverUserId={}, cursor={}",
                requestId, corpId, handoverUserId, takeoverUserId, cursor
        );
        StopWatch stopWatch = new StopWatch("TransferClient.getTransferResult");

        try {
            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();

            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }

            stopWatch.start("invoke api");
            TransferResult result = transferApi.getTransferResult(accessToken, handoverUserId, takeoverUserId, cursor);
            stopWatch.stop();
            return result;
        } catch (WeworkException e) {
            log.error("invoke api failed, requestId={}, errorCode={}, errorMsg={}, hint={}",
                    requestId, e.getErrorCode(), e.getErrorMsg(), e.getHint(), e
            );
            throw e;
        } finally {
            if (stopWatch.isRunning()) {
                stopWatch.stop();
            }
            log.info(stopWatch.prettyPrint());
        }
    }

    /**
     * Unlike the other calls, this one is guarded by a per-corp barrier. The lock key and duration
     * are saved against the request id, crossBarrier is passed, and only then are the token and
     * API used. pageId, pageSize and cursor may be null and are forwarded as given.
     */
    @Override
    public UnassignedListResp getUnassignedList(@NonNull String corpId,
                                                Integer pageId,
                                                Integer pageSize,
                                                String cursor) throws WeworkException, CrossBarrierException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("getUnassignedList, requestId={}, corpId={}, pageId={}, pageSize={}, cursor={}",
                requestId, corpId, pageId, pageSize, cursor
        );
        StopWatch stopWatch = new StopWatch("TransferClient.getUnassignedList");

        // Built before the try so the interrupt handler can use the key in its log and exception
        // message.
        String lockKey = this.getLockKeyGetUnassignedList(corpId, pageId, pageSize, cursor);
        Long lockMs = runtimeControlService.getBarrierDuration();
        try {
            stopWatch.start("save lockKey");
            // Saved before the barrier, so the key is recorded for this request even if
            // crossBarrier blocks or fails.
            weworkApiLogService.saveLockKey(requestId, lockKey, lockMs);
            stopWatch.stop();

            stopWatch.start("lock api");
            // Taken only after the key is saved; how long a caller waits is decided inside
            // LockWrapperSupport using lockMs.
            lock.crossBarrier(lockKey, lockMs);
            stopWatch.stop();

            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();

            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }

            stopWatch.start("invoke api");
            UnassignedListResp result = transferApi.getUnassignedList(accessToken, pageId, pageSize, cursor);
            stopWatch.stop();
            return result;
        } catch (InterruptedException e) {
            log.error("Lock failed, requestId={}, lockKey={}", requestId, lockKey, e);
            Thread.currentThread().interrupt();
            throw new CrossBarrierException("Lock failed, lockKey=" + lockKey);
        } catch (WeworkException e) {
            log.error("invoke api failed, requestId={}, errorCode={}, errorMsg={}, hint={}",
                    requestId, e.getErrorCode(), e.getErrorMsg(), e.getHint(), e
            );
            throw e;
        } finally {
            if (stopWatch.isRunning()) {
                stopWatch.stop();
            }
            log.info(stopWatch.prettyPrint());
        }
    }

    /**
     * Only corpId shapes the key. For example, corp "ww01" with any page, size or cursor yields
     * "TransferClient:getUnassignedList:ww01", so all unassigned-list calls for one corp share one
     * barrier, and the paging arguments are only logged.
     */
    private String getLockKeyGetUnassignedList(String corpId, Integer pageId, Integer pageSize, String cursor) {
        log.info("getLockKey$GetUnassignedList, corpId={}, pageId={}, pageSize={}, cursor={}", corpId, pageId, pageSize, cursor);
        return "TransferClient:getUnassignedList:" + corpId;
    }

    /**
     * Same flow as transferCustomer but delegates to the dimission endpoint of TransferApi; the
     * params type is shared between the two.
     */
    @Override
    public TransferCustomerResp dimissionTransferCustomer(@NonNull String corpId,
                                                          @NonNull TransferCustomerParams params)
            throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("dimissionTransferCustomer, requestId={}, corpId={}, params={}", requestId, corpId, params);
        StopWatch stopWatch = new StopWatch("TransferClient.dimissionTransferCustomer");

        try {
            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();

            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }

            stopWatch.start("invoke api");
            TransferCustomerResp result = transferApi.dimissionTransferCustomer(accessToken, params);
            stopWatch.stop();
            return result;
        } catch (WeworkException e) {
            log.error("invoke api failed, requestId={}, errorCode={}, errorMsg={}, hint={}",
                    requestId, e.getErrorCode(), e.getErrorMsg(), e.getHint(), e
            );
            throw e;
        } finally {
            if (stopWatch.isRunning()) {
                stopWatch.stop();
            }
            log.info(stopWatch.prettyPrint());
        }
    }

    @Override
    public String asyncDimissionTransferCustomer(@NonNull String corpId, @NonNull TransferCustomerParams params) {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("async dimissionTransferCustomer, requestId={}, corpId={}, params={}", requestId, corpId, params);
        return requestId;
    }

    /**
     * Mirrors getTransferResult for dimission transfers; the cursor may be null and is forwarded
     * unchanged.
     */
    @Override
    public TransferResult getTransferResultOfDimission(@NonNull String corpId,
                                                       @NonNull String handoverUserId,
                                                       @NonNull String takeoverUserId,
                                                       String cursor) throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("getTransferResultOfDimission, requestId={}, corpId={}, handoverUserId={}, takeoverUserId={}, cursor={}",
                requestId, corpId, handoverUserId, takeoverUserId, cursor
        );
        StopWatch stopWatch = new StopWatch("TransferClient.getTransferResultOfDimission");

        try {
            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();

            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }

            stopWatch.start("invoke api");
            TransferResult result =
                    transferApi.getTransferResultOfDimission(accessToken, handoverUserId, takeoverUserId, cursor);
            stopWatch.stop();
            return result;
        } catch (WeworkException e) {
            log.error("invoke api failed, requestId={}, errorCode={}, errorMsg={}, hint={}",
                    requestId, e.getErrorCode(), e.getErrorMsg(), e.getHint(), e
            );
            throw e;
        } finally {
            if (stopWatch.isRunning()) {
                stopWatch.stop();
            }
            log.info(stopWatch.prettyPrint());
        }
    }

    /**
     * Hands the given group chats to newOwner in one API call. chatIds is passed to TransferApi as
     * the same Set, and an empty set is not rejected here.
     */
    @Override
    public TransferGroupChatResp transferGroupChat(@NonNull String corpId,
                                                   @NonNull Set<String> chatIds,
                                                   @NonNull String newOwner)
            throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("transferGroupChat, requestId={}, corpId={}, chatIds={}, newOwner={}",
                requestId, corpId, chatIds, newOwner);
        StopWatch stopWatch = new StopWatch("TransferClient.transferGroupChat");

        try {
            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();

            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }

            stopWatch.start("invoke api");
            TransferGroupChatResp result = transferApi.transferGroupChat(accessToken, chatIds, newOwner);
            stopWatch.stop();
            return result;
        } catch (WeworkException e) {
            log.error("invoke api failed, requestId={}, errorCode={}, errorMsg={}, hint={}",
                    requestId, e.getErrorCode(), e.getErrorMsg(), e.getHint(), e
            );
            throw e;
        } finally {
            if (stopWatch.isRunning()) {
                stopWatch.stop();
            }
            log.info(stopWatch.prettyPrint());
        }
    }

}

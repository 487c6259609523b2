/*
 * Wraps ExternalContactApi calls for one corp at a time, each starting from an agent access token
 * fetched through CustomizedTokenService; a blank token fails with IllegalArgumentException. The
 * remark and the two id conversion calls first record a lock key and a barrier duration against
 * the request id in WeworkApiLogService, then pass LockWrapperSupport.crossBarrier before the
 * token is fetched. The plain list call passes the barrier without recording the key. Read calls
 * go straight to the token. Every method times its steps with a StopWatch and logs the timing
 * summary. WeworkException is logged and rethrown, and an interrupt during the barrier becomes a
 * CrossBarrierException.
 */
package cn.mirevo.wework.sdk.api.external.impl;

import cn.mirevo.wework.sdk.api.external.ExternalContactApi;
import cn.mirevo.wework.sdk.api.external.ExternalContactClient;
import cn.mirevo.wework.sdk.common.SaveContactLocalService;
import cn.mirevo.wework.sdk.common.ServiceContext;
import cn.mirevo.wework.sdk.common.components.LockWrapperSupport;
import cn.mirevo.wework.sdk.entity.external.contact.ExternalContactDetailList;
import cn.mirevo.wework.sdk.entity.external.contact.ExternalContactRemark;
import cn.mirevo.wework.sdk.entity.external.contact.ExternalContactResp;
import cn.mirevo.wework.sdk.entity.external.contact.ExternalPendingIdResp;
import cn.mirevo.wework.sdk.entity.external.contact.ExternalUserIdResp;
import cn.mirevo.wework.sdk.exception.CrossBarrierException;
import cn.mirevo.wework.sdk.exception.WeworkException;
import cn.mirevo.wework.sdk.exec.RuntimeControlService;
import cn.mirevo.wework.sdk.finishlog.service.WeworkApiLogService;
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
public class ExternalContactClientImpl implements ExternalContactClient {
    private static final Logger log = LoggerFactory.getLogger(ExternalContactClientImpl.class);

    @Autowired
    private ExternalContactApi externalContactApi;
    @Autowired
    private CustomizedTokenService customizedTokenService;
    /**
     * Supplies the barrier duration in milliseconds that goes to saveLockKey and crossBarrier.
     */
    @Autowired
    private RuntimeControlService runtimeControlService;
    /**
     * Stores the lock key and the duration under the request id before the barrier is crossed.
     */
    @Autowired
    private WeworkApiLogService weworkApiLogService;
    /**
     * Gives the barrier that serialises calls sharing a lock key. It is the only call in this
     * class that can throw InterruptedException.
     */
    @Autowired
    private LockWrapperSupport lock;
    /**
     * Receives the remark after a successful remote call, so the local copy is only written once
     * the API has accepted it.
     */
    @Autowired
    private SaveContactLocalService saveContactLocalService;

    @Override
    public void remark(@NonNull String corpId, @NonNull ExternalContactRemark remark)
        throws WeworkException, CrossBarrierException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("remark, requestId={}, corpId={}, remark={}", requestId, corpId, remark);
        StopWatch stopWatch = new StopWatch("ExternalContactClient.remark");
        String lockKey = getLockKeyRemark(corpId, remark);
        // Read once before the try block, so saveLockKey and crossBarrier use the same duration.
        Long lockMs = runtimeControlService.getBarrierDuration();
        try {
            // The key is recorded before the barrier. The log entry therefore exists even when the
            // barrier wait is interrupted or the token fetch fails.
            stopWatch.start("save lockKey");
            weworkApiLogService.saveLockKey(requestId, lockKey, lockMs);
            stopWatch.stop();

            stopWatch.start("lock api");
            // The barrier is crossed before the token is fetched. Time spent waiting at the
            // barrier is therefore not counted against the token.
            lock.crossBarrier(lockKey, lockMs);
            stopWatch.stop();

            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();
            // A blank token ends the call with IllegalArgumentException after the barrier has been
            // crossed. This exception bypasses both catch blocks.
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }

            stopWatch.start("invoke api");
            externalContactApi.remark(accessToken, remark);
            // Runs only if the remote remark did not throw. Both steps are timed as one "invoke
            // api" task.
            saveContactLocalService.saveContactRemark(corpId, remark);
            stopWatch.stop();
        } catch (InterruptedException e) {
            log.error("Lock failed, requestId={}, lockKey={}", requestId, lockKey, e);
            Thread.currentThread().interrupt();
            throw new CrossBarrierException("Lock failed, lockKey=" + lockKey);
        } catch (WeworkException e) {
            log.error("invoke api failed, requestId={}, errorCode={}, errorMsg={}, hint={}", requestId,
                e.getErrorCode(), e.getErrorMsg(), e.getHint(), e);
            throw e;
        } finally {
            if (stopWatch.isRunning()) {
                stopWatch.stop();
            }
            log.info(stopWatch.prettyPrint());
        }
    }

    /**
     * Records the same lock key and duration that remark would record and returns the request id.
     * It makes no barrier, token or remote call itself, and it does not save the remark locally.
     */
    @Override
    public String asyncRemark(@NonNull String corpId, @NonNull ExternalContactRemark remark) {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("async remark, requestId={}, corpId={}, remark={}", requestId, corpId, remark);
        String lockKey = getLockKeyRemark(corpId, remark);
        Long lockMs = runtimeControlService.getBarrierDuration();
        weworkApiLogService.saveLockKey(requestId, lockKey, lockMs);
        return requestId;
    }

    /**
     * The key depends only on corpId, so every remark for one corp shares a single barrier no
     * matter which contact is being remarked. For example, corp "c1" gives
     * "ExternalContactClient:remark:c1". The remark is only logged.
     */
    private String getLockKeyRemark(String corpId, ExternalContactRemark remark) {
        log.info("getLockKey$Remark, corpId={}, remark={}", corpId, remark);
        return "ExternalContactClient:remark:" + corpId;
    }

    /**
     * A read call with no lock key and no barrier. The cursor is forwarded as given, possibly
     * null, and the API response is returned unchanged.
     */
    @Override
    public ExternalContactResp getDetail(@NonNull String corpId, @NonNull String externalUserId,
                                         String cursor) throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("getDetail, requestId={}, corpId={}, externalUserId={}, cursor={}",
                requestId, corpId, externalUserId, cursor);
        StopWatch stopWatch = new StopWatch("ExternalContactClient.getDetail");
        try {
            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }

            stopWatch.start("invoke api");
            ExternalContactResp resp = externalContactApi.getDetail(accessToken, externalUserId, cursor);
            stopWatch.stop();
            return resp;
        } catch (WeworkException e) {
            log.error("invoke api failed, requestId={}, errorCode={}, errorMsg={}, hint={}", requestId,
                    e.getErrorCode(), e.getErrorMsg(), e.getHint(), e);
            throw e;
        } finally {
            if (stopWatch.isRunning()) {
                stopWatch.stop();
            }
            log.info(stopWatch.prettyPrint());
        }
    }

    @Override
    public ExternalContactDetailList getDetailList(@NonNull String corpId, @NonNull String userId,
                                                   String cursor, Integer limit) throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("getDetailList, requestId={}, corpId={}, userId={}, cursor={}, limit={}",
                requestId, corpId, userId, cursor, limit);
        StopWatch stopWatch = new StopWatch("ExternalContactClient.getDetailList");
        try {
            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }

            stopWatch.start("invoke api");
            ExternalContactDetailList resp =
                    externalContactApi.getDetailList(accessToken, userId, cursor, limit);
            stopWatch.stop();
            return resp;
        } catch (WeworkException e) {
            log.error("invoke api failed, requestId={}, errorCode={}, errorMsg={}, hint={}", requestId,
                    e.getErrorCode(), e.getErrorMsg(), e.getHint(), e);
            throw e;
        } finally {
            if (stopWatch.isRunning()) {
                stopWatch.stop();
            }
            log.info(stopWatch.prettyPrint());
        }
    }

    /**
     * Uses the same record, barrier, token and invoke order as remark. It returns the string
     * produced by the API.
     */
    @Override
    public String unionIdToExternalUserId(@NonNull String corpId, @NonNull String unionId,
                                          @NonNull String openId) throws WeworkException, CrossBarrierException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("unionIdToExternalUserId, requestId={}, corpId={}, unionId={}, openId={}",
                requestId, corpId, unionId, openId);
        StopWatch stopWatch = new StopWatch("ExternalContactClient.unionIdToExternalUserId");
        String lockKey = getLockKeyUnionIdToExternalUserId(corpId, unionId, openId);
        Long lockMs = runtimeControlService.getBarrierDuration();
        try {
            stopWatch.start("save lockKey");
            weworkApiLogService.saveLockKey(requestId, lockKey, lockMs);
            stopWatch.stop();

            stopWatch.start("lock api");
            lock.crossBarrier(lockKey, lockMs);
            stopWatch.stop();

            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }

            stopWatch.start("invoke api");
            String res =
                    externalContactApi.unionIdToExternalUserId(accessToken, unionId, openId);
            stopWatch.stop();
            return res;
        } catch (InterruptedException e) {
            log.error("Lock failed, requestId={}, lockKey={}", requestId, lockKey, e);
            Thread.currentThread().interrupt();
            throw new CrossBarrierException("Lock failed, lockKey=" + lockKey);
        } catch (WeworkException e) {
            log.error("invoke api failed, requestId={}, errorCode={}, errorMsg={}, hint={}", requestId,
                    e.getErrorCode(), e.getErrorMsg(), e.getHint(), e);
            throw e;
        } finally {
            if (stopWatch.isRunning()) {
                stopWatch.stop();
            }
            log.info(stopWatch.prettyPrint());
        }
    }

    /**
     * Keyed by corp only, so all conversions for one corp are serialised together. Corp "c1" gives
     * "ExternalContactClient:unionIdToExternalUserId:c1". unionId and openId are only logged.
     */
    private String getLockKeyUnionIdToExternalUserId(String corpId, String unionId, String openId) {
        log.info("getLockKey$UnionIdToExternalUserId, corpId={}, unionId={}, openId={}", corpId, unionId, openId);
        return "ExternalContactClient:unionIdToExternalUserId:" + corpId;
    }

    /**
     * Same sequence as unionIdToExternalUserId, but it has its own lock key and returns the full
     * ExternalUserIdResp.
     */
    @Override
    public ExternalUserIdResp unionIdConvert(@NonNull String corpId, @NonNull String unionId,
                                             @NonNull String openId) throws WeworkException, CrossBarrierException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("unionIdConvert, requestId={}, corpId={}, unionId={}, openId={}",
                requestId, corpId, unionId, openId);
        StopWatch stopWatch = new StopWatch("ExternalContactClient.unionIdConvert");
        String lockKey = getLockKeyUnionIdConvert(corpId, unionId, openId);
        Long lockMs = runtimeControlService.getBarrierDuration();
        try {
            stopWatch.start("save lockKey");
            weworkApiLogService.saveLockKey(requestId, lockKey, lockMs);
            stopWatch.stop();

            stopWatch.start("lock api");
            lock.crossBarrier(lockKey, lockMs);
            stopWatch.stop();

            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }

            stopWatch.start("invoke api");
            ExternalUserIdResp res = externalContactApi.unionIdConvert(accessToken, unionId, openId);
            stopWatch.stop();
            return res;
        } catch (InterruptedException e) {
            log.error("Lock failed, requestId={}, lockKey={}", requestId, lockKey, e);
            Thread.currentThread().interrupt();
            throw new CrossBarrierException("Lock failed, lockKey=" + lockKey);
        } catch (WeworkException e) {
            log.error("invoke api failed, requestId={}, errorCode={}, errorMsg={}, hint={}", requestId,
                    e.getErrorCode(), e.getErrorMsg(), e.getHint(), e);
            throw e;
        } finally {
            if (stopWatch.isRunning()) {
                stopWatch.stop();
            }
            log.info(stopWatch.prettyPrint());
        }
    }

    /**
     * The "unionIdConvert" segment keeps this barrier apart from the unionIdToExternalUserId
     * barrier of the same corp.
     */
    private String getLockKeyUnionIdConvert(String corpId, String unionId, String openId) {
        log.info("getLockKey$UnionIdConvert, corpId={}, unionId={}, openId={}", corpId, unionId, openId);
        return "ExternalContactClient:unionIdConvert:" + corpId;
    }

    /**
     * Passes the whole id list in one API call under one corp-wide barrier. The list contents are
     * not checked here.
     */
    @Override
    public ExternalPendingIdResp userIdGetPendingId(@NonNull String corpId,
                                                    @NonNull List<String> externalUserIds)
            throws WeworkException, CrossBarrierException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("userIdGetPendingId, requestId={}, corpId={}, externalUserIds={}",
                requestId, corpId, externalUserIds);
        StopWatch stopWatch = new StopWatch("ExternalContactClient.userIdGetPendingId");
        String lockKey = getLockKeyUserIdGetPendingId(corpId, externalUserIds);
        Long lockMs = runtimeControlService.getBarrierDuration();
        try {
            stopWatch.start("save lockKey");
            weworkApiLogService.saveLockKey(requestId, lockKey, lockMs);
            stopWatch.stop();

            stopWatch.start("lock api");
            lock.crossBarrier(lockKey, lockMs);
            stopWatch.stop();

            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }

            stopWatch.start("invoke api");
            ExternalPendingIdResp res = externalContactApi.userIdGetPendingId(accessToken, externalUserIds);
            stopWatch.stop();
            return res;
        } catch (InterruptedException e) {
            log.error("Lock failed, requestId={}, lockKey={}", requestId, lockKey, e);
            Thread.currentThread().interrupt();
            throw new CrossBarrierException("Lock failed, lockKey=" + lockKey);
        } catch (WeworkException e) {
            log.error("invoke api failed, requestId={}, errorCode={}, errorMsg={}, hint={}", requestId,
                    e.getErrorCode(), e.getErrorMsg(), e.getHint(), e);
            throw e;
        } finally {
            if (stopWatch.isRunning()) {
                stopWatch.stop();
            }
            log.info(stopWatch.prettyPrint());
        }
    }

    /**
     * The key ignores the id list, so requests with different lists for the same corp still share
     * one barrier.
     */
    private String getLockKeyUserIdGetPendingId(String corpId, List<String> externalUserIds) {
        log.info("getLockKey$UserIdGetPendingId, corpId={}, externalUserIds={}", corpId, externalUserIds);
        return "ExternalContactClient:userIdGetPendingId:" + corpId;
    }

    /**
     * The key depends on corpId only. A userId "u1" in corp "c1" still yields
     * "ExternalContactClient:list:c1", so list calls for different users of one corp share a
     * barrier.
     */
    private String getLockKeyList(@NonNull String corpId, @NonNull String userId) {
        log.info("getLockKey$UserIdGetPendingId, corpId={}, externalUserIds={}", corpId, userId);
        return "ExternalContactClient:list:" + corpId;
    }

    /**
     * Unlike the other locked calls, it fetches the token before the barrier and does not record
     * the lock key with WeworkApiLogService.
     */
    @Override
    public List<String> list(@NonNull String corpId, @NonNull String userId) throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("list, requestId={}, corpId={}, userId={}",requestId, corpId, userId);
        StopWatch stopWatch = new StopWatch("ExternalContactClient.list");
        String lockKey = getLockKeyList(corpId, userId);
        try {
            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }

            // The barrier duration is read and the barrier crossed outside any StopWatch task.
            // Waiting time therefore does not appear in the printed summary.
            Long lockMs = runtimeControlService.getBarrierDuration();
            lock.crossBarrier(lockKey, lockMs);
            stopWatch.start("invoke api");
            List<String> resp = externalContactApi.list(accessToken, userId);
            stopWatch.stop();
            return resp;
        } catch (InterruptedException e) {
            log.error("Lock failed, requestId={}, lockKey={}", requestId, lockKey, e);
            Thread.currentThread().interrupt();
            throw new CrossBarrierException("Lock failed, lockKey=" + lockKey);        } catch (WeworkException e) {
            log.error("invoke api failed, requestId={}, errorCode={}, errorMsg={}, hint={}", requestId,
                    e.getErrorCode(), e.getErrorMsg(), e.getHint(), e);
            throw e;
        } finally {
            if (stopWatch.isRunning()) {
                stopWatch.stop();
            }
            log.info(stopWatch.prettyPrint());
        }
    }
}

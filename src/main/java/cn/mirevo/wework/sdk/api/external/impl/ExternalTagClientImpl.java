/*
 * Wraps the corp tag API. Each synchronous call gets the corp's agent access token, forwards the
 * parameters to ExternalTagApi, logs and rethrows WeworkException, and prints StopWatch timings in
 * finally. Before the token is fetched, markTag saves a per-corp lock key and duration under the
 * request id and then crosses a barrier on that key. After the API call succeeds, markTag writes
 * the tags to the local contact store. Each async method returns the current request id without
 * calling the API; asyncMarkTag also records the same lock key and duration.
 */
package cn.mirevo.wework.sdk.api.external.impl;

import cn.mirevo.wework.sdk.api.external.ExternalTagApi;
import cn.mirevo.wework.sdk.api.external.ExternalTagClient;
import cn.mirevo.wework.sdk.common.SaveContactLocalService;
import cn.mirevo.wework.sdk.common.ServiceContext;
import cn.mirevo.wework.sdk.common.components.LockWrapperSupport;
import cn.mirevo.wework.sdk.entity.external.croptag.AddCorpTagParams;
import cn.mirevo.wework.sdk.entity.external.croptag.AddCorpTagResp;
import cn.mirevo.wework.sdk.entity.external.croptag.CorpTagGroup;
import cn.mirevo.wework.sdk.entity.external.croptag.MarkTagParams;
import cn.mirevo.wework.sdk.entity.external.croptag.UpdateCorpTagParams;
import cn.mirevo.wework.sdk.exception.CrossBarrierException;
import cn.mirevo.wework.sdk.exception.WeworkException;
import cn.mirevo.wework.sdk.exec.RuntimeControlService;
import cn.mirevo.wework.sdk.finishlog.service.WeworkApiLogService;
import cn.mirevo.wework.sdk.token.service.CustomizedTokenService;

import java.util.Collection;
import java.util.List;

import lombok.NonNull;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StopWatch;

/**
 * 高级标签接口Client实现类
 */
@Service
public class ExternalTagClientImpl implements ExternalTagClient {
    private static final Logger log = LoggerFactory.getLogger(ExternalTagClientImpl.class);

    @Autowired
    private ExternalTagApi externalTagApi;

    @Autowired
    private CustomizedTokenService customizedTokenService;

    /**
     * Supplies the barrier duration in milliseconds that markTag and asyncMarkTag use both for the
     * saved lock record and for crossing the barrier.
     */
    @Autowired
    private RuntimeControlService runtimeControlService;

    /**
     * Stores a lock key and its duration against a request id.
     */
    @Autowired
    private WeworkApiLogService weworkApiLogService;

    /**
     * Barrier that markTag crosses with the per-corp lock key before it fetches the token or calls
     * the API.
     */
    @Autowired
    private LockWrapperSupport lock;

    /**
     * Writes the marked tags to the local contact data after the markTag API call has returned.
     */
    @Autowired
    private SaveContactLocalService saveContactLocalService;

    /**
     * Applies MarkTagParams for the corp through the API behind the per-corp barrier, then mirrors
     * the change locally; an interrupt during these steps surfaces as CrossBarrierException.
     */
    @Override
    public void markTag(@NonNull String corpId, @NonNull MarkTagParams params) throws WeworkException, CrossBarrierException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("markTag, requestId={}, corpId={}, params={}", requestId, corpId, params);

        StopWatch stopWatch = new StopWatch("ExternalTagClient.markTag");
        // Key and duration are computed before try, so the same values go to the saved record and
        // the barrier, and the interrupt handler can log the key.
        String lockKey = getLockKeyMarkTag(corpId, params);
        Long lockMs = runtimeControlService.getBarrierDuration();
        try {
            stopWatch.start("save lockKey");
            // The lock key is saved under the request id before the barrier is crossed, so the
            // record exists even if the wait is interrupted or a later step fails.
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
            // The local tag update runs only after the API call returns normally, so a
            // WeworkException from the API leaves local contact tags unchanged; both steps count
            // toward the invoke api task.
            externalTagApi.markTag(accessToken, params);
            //更新本地联系人标签信息
            saveContactLocalService.saveContactTag(corpId,params);
            stopWatch.stop();
        } catch (InterruptedException e) {
            // 防止 interrupt 丢失
            log.error("Lock failed, requestId={}, lockKey={}", requestId, lockKey, e);
            Thread.currentThread().interrupt();
            // Callers of markTag get the checked InterruptedException as CrossBarrierException; it
            // carries only the message, so the original exception appears only in the log above.
            throw new CrossBarrierException("Lock failed, lockKey=" + lockKey);
        }  catch (WeworkException e) {
            // 微信相关异常
            log.error("invoke api failed, requestId={}, errorCode={}, errorMsg={}, hint={}",
                    requestId, e.getErrorCode(), e.getErrorMsg(), e.getHint(), e);
            throw e;
        } finally {
            // A failure in the save, barrier, API or local update step leaves that task running;
            // it is stopped here before the summary is printed.
            if (stopWatch.isRunning()) {
                stopWatch.stop();
            }
            log.info(stopWatch.prettyPrint());
        }
    }

    /**
     * Computes the same per-corp lock key and barrier duration as markTag, stores them under the
     * request id and returns that id; it neither waits on the barrier nor calls the API.
     */
    @Override
    public String asyncMarkTag(@NonNull String corpId, @NonNull MarkTagParams params) {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("async markTag, requestId={}, corpId={}, params={}", requestId, corpId, params);

        String lockKey = getLockKeyMarkTag(corpId, params);
        Long lockMs = runtimeControlService.getBarrierDuration();
        weworkApiLogService.saveLockKey(requestId, lockKey, lockMs);
        return requestId;
    }

    /**
     * params only appear in the log; for corpId "c1" the key is "ExternalTagClient:markTag:c1", so
     * every markTag call for one corp shares one barrier whatever its params.
     */
    private String getLockKeyMarkTag(String corpId, MarkTagParams params) {
        log.info("getLockKey$MarkTag, corpId={}, params={}", corpId, params);
        // 锁的KEY只按corpId区分
        return "ExternalTagClient:markTag:" + corpId;
    }

    /**
     * Creates corp tags and returns the API response as it is; unlike markTag, it takes no lock
     * and writes nothing to the local store.
     */
    @Override
    public AddCorpTagResp add(@NonNull String corpId, @NonNull AddCorpTagParams params) throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("add, requestId={}, corpId={}, params={}", requestId, corpId, params);

        StopWatch stopWatch = new StopWatch("ExternalTagClient.add");
        try {
            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();
            // A blank token raises IllegalArgumentException, which bypasses the WeworkException
            // handler and is not logged as an API failure, though the timings are still printed.
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }

            stopWatch.start("invoke api");
            AddCorpTagResp result = externalTagApi.add(accessToken, params);
            stopWatch.stop();
            return result;
        }  catch (WeworkException e) {
            // 微信相关异常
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
     * Only logs and returns the request id; this method makes no API call and saves no lock
     * record.
     */
    @Override
    public String asyncAdd(@NonNull String corpId, @NonNull AddCorpTagParams params) {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("async add, requestId={}, corpId={}, params={}", requestId, corpId, params);
        return requestId;
    }

    /**
     * Updates corp tags with no lock and no local store write; failures follow the same
     * log-and-rethrow path as add.
     */
    @Override
    public void update(@NonNull String corpId, @NonNull UpdateCorpTagParams params) throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("update, requestId={}, corpId={}, params={}", requestId, corpId, params);

        StopWatch stopWatch = new StopWatch("ExternalTagClient.update");
        try {
            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }

            stopWatch.start("invoke api");
            externalTagApi.update(accessToken, params);
            stopWatch.stop();
        }  catch (WeworkException e) {
            // 微信相关异常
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
     * Like asyncAdd, this method only logs and returns the request id.
     */
    @Override
    public String asyncUpdate(@NonNull String corpId, @NonNull UpdateCorpTagParams params) {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("async update, requestId={}, corpId={}, params={}", requestId, corpId, params);
        return requestId;
    }

    /**
     * tagIds and groupIds are not checked here and may be null; both are forwarded to the API
     * together with the token.
     */
    @Override
    public void delete(@NonNull String corpId, Collection<String> tagIds, Collection<String> groupIds) throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("delete, requestId={}, corpId={}, groupIds={}, tagIds={}", requestId, corpId, groupIds, tagIds);

        StopWatch stopWatch = new StopWatch("ExternalTagClient.delete");
        try {
            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }

            stopWatch.start("invoke api");
            externalTagApi.delete(accessToken, groupIds, tagIds);
            stopWatch.stop();
        }  catch (WeworkException e) {
            // 微信相关异常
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
     * Only logs both id collections and returns the request id.
     */
    @Override
    public String asyncDelete(@NonNull String corpId, Collection<String> tagIds, Collection<String> groupIds) {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("async delete, requestId={}, corpId={}, groupIds={}, tagIds={}", requestId, corpId, groupIds, tagIds);
        return requestId;
    }

    /**
     * Returns the tag groups the API gives for the given ids; like delete, it passes both
     * collections through without checking them.
     */
    @Override
    public List<CorpTagGroup> list(@NonNull String corpId, Collection<String> tagIds, Collection<String> groupIds) throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("list, requestId={}, corpId={}, groupIds={}, tagIds={}", requestId, corpId, groupIds, tagIds);

        StopWatch stopWatch = new StopWatch("ExternalTagClient.list");
        try {
            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }

            stopWatch.start("invoke api");
            List<CorpTagGroup> result = externalTagApi.list(accessToken, groupIds, tagIds);
            stopWatch.stop();
            return result;
        }  catch (WeworkException e) {
            // 微信相关异常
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
}

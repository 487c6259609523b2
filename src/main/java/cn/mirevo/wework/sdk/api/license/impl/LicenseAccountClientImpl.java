/*
 * Sends license-account operations to LicenseAccountApi, authenticating each call with a token
 * from ProviderTokenService and passing the request object through unchanged. Each method logs the
 * request id and inputs, fetches the token, rejects a blank one with IllegalArgumentException, and
 * then calls the API. activeAccount, batchActiveAccount, getActiveInfoByCode,
 * batchGetActiveInfoByCode and listActivatedAccount call getProviderToken() with no argument.
 * getActiveInfoByUser, batchTransferLicense and batchShareActiveCode pass corpId to
 * getProviderToken(corpId). A local StopWatch times a token task and an API task and prints them
 * in finally; WeworkException is logged with its code, message and hint and then rethrown.
 */
package cn.mirevo.wework.sdk.api.license.impl;

import cn.mirevo.wework.sdk.api.license.LicenseAccountApi;
import cn.mirevo.wework.sdk.api.license.LicenseAccountClient;
import cn.mirevo.wework.sdk.common.ServiceContext;
import cn.mirevo.wework.sdk.entity.license.account.ActiveAccountReq;
import cn.mirevo.wework.sdk.entity.license.account.BatchActiveAccountReq;
import cn.mirevo.wework.sdk.entity.license.account.BatchActiveAccountResp;
import cn.mirevo.wework.sdk.entity.license.account.BatchGetActiveInfoByCodeReq;
import cn.mirevo.wework.sdk.entity.license.account.BatchGetActiveInfoByCodeResp;
import cn.mirevo.wework.sdk.entity.license.account.BatchShareActiveCodeReq;
import cn.mirevo.wework.sdk.entity.license.account.BatchShareActiveCodeResp;
import cn.mirevo.wework.sdk.entity.license.account.BatchTransferLicenseReq;
import cn.mirevo.wework.sdk.entity.license.account.BatchTransferLicenseResp;
import cn.mirevo.wework.sdk.entity.license.account.GetActiveInfoByCodeReq;
import cn.mirevo.wework.sdk.entity.license.account.GetActiveInfoByCodeResp;
import cn.mirevo.wework.sdk.entity.license.account.GetActiveInfoByUserReq;
import cn.mirevo.wework.sdk.entity.license.account.GetActiveInfoByUserResp;
import cn.mirevo.wework.sdk.entity.license.account.ListActivatedAccountReq;
import cn.mirevo.wework.sdk.entity.license.account.ListActivatedAccountResp;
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
 * Holds no per-call state in fields; requestId, the token and the StopWatch are all locals, so
 * concurrent calls do not share timing data.
 */
@Service
@Slf4j
public class LicenseAccountClientImpl implements LicenseAccountClient {

    /**
     * Performs the remote license calls; this class only supplies the token around them, along
     * with the logging and timing.
     */
    @Autowired
    private LicenseAccountApi licenseAccountApi;

    @Autowired
    private CustomizedTokenService customizedTokenService;

    @Autowired
    private ProviderTokenService providerTokenService;

    @Override
    public void activeAccount(@NonNull String corpId, @NonNull ActiveAccountReq req) throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("activeAccount, requestId={}, corpId={}, req={}", requestId, corpId, req);
        StopWatch stopWatch = new StopWatch(LicenseAccountClient.class.getSimpleName() + ".activeAccount");
        try {
            // The token task is stopped before the 'invoke api' task starts, because
            // StopWatch.start throws IllegalStateException while another task is running.
            stopWatch.start("get accessToken");
            // 应用提供商凭证
            String accessToken = providerTokenService.getProviderToken();
            stopWatch.stop();
            // A null, empty or whitespace-only token ends the call before the API is reached. This
            // exception is not caught by the WeworkException handler, so only the timing summary
            // in finally is logged.
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("未找到服务商token");
            }
            stopWatch.start("invoke api");
            // With no return statement, control reaches finally while 'invoke api' is still
            // running, and the isRunning guard stops it there.
            licenseAccountApi.activeAccount(accessToken, req);
        } catch (WeworkException e) {
            log.error("invoke api failed, requestId={}, errorCode={}, errorMsg={}, hint={}", requestId, e.getErrorCode(), e.getErrorMsg(), e.getHint(), e);
            throw e;
        } finally {
            // Stopping a StopWatch that is not running throws IllegalStateException. The check
            // keeps that from masking an exception thrown while a task was open.
            if (stopWatch.isRunning()) {
                stopWatch.stop();
            }
            // prettyPrint lists each finished task with its time: two after a completed API call,
            // one after a blank token.
            log.info(stopWatch.prettyPrint());
        }
    }

    /**
     * Uses the same no-argument provider token and the same flow as activeAccount, but returns the
     * API's BatchActiveAccountResp as given.
     */
    @Override
    public BatchActiveAccountResp batchActiveAccount(@NonNull String corpId, @NonNull BatchActiveAccountReq req) throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("batchActiveAccount, requestId={}, corpId={}, req={}", requestId, corpId, req);
        StopWatch stopWatch = new StopWatch(LicenseAccountClient.class.getSimpleName() + ".batchActiveAccount");
        try {
            stopWatch.start("get accessToken");
            // 应用提供商凭证
            String accessToken = providerTokenService.getProviderToken();
            stopWatch.stop();
            // Throws IllegalArgumentException, which bypasses the WeworkException log, before any
            // API call is made.
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }
            stopWatch.start("invoke api");
            return licenseAccountApi.batchActiveAccount(accessToken, req);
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
     * Fetches activation info for one code with the no-argument provider token and returns the API
     * response directly.
     */
    @Override
    public GetActiveInfoByCodeResp getActiveInfoByCode(@NonNull String corpId, @NonNull GetActiveInfoByCodeReq req) throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("getActiveInfoByCode, requestId={}, corpId={}, req={}", requestId, corpId, req);
        StopWatch stopWatch = new StopWatch(LicenseAccountClient.class.getSimpleName() + ".getActiveInfoByCode");
        try {
            stopWatch.start("get accessToken");
            // 应用提供商凭证
            String accessToken = providerTokenService.getProviderToken();
            stopWatch.stop();
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }
            stopWatch.start("invoke api");
            // A WeworkException from the API is logged by the catch below, then finally stops the
            // running 'invoke api' task.
            return licenseAccountApi.getActiveInfoByCode(accessToken, req);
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
     * Batch form of getActiveInfoByCode; the token source, blank check, logging and timing are
     * identical.
     */
    @Override
    public BatchGetActiveInfoByCodeResp batchGetActiveInfoByCode(@NonNull String corpId, @NonNull BatchGetActiveInfoByCodeReq req) throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("batchGetActiveInfoByCode, requestId={}, corpId={}, req={}", requestId, corpId, req);
        StopWatch stopWatch = new StopWatch(LicenseAccountClient.class.getSimpleName() + ".batchGetActiveInfoByCode");
        try {
            stopWatch.start("get accessToken");
            // 应用提供商凭证
            String accessToken = providerTokenService.getProviderToken();
            stopWatch.stop();
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }
            stopWatch.start("invoke api");
            return licenseAccountApi.batchGetActiveInfoByCode(accessToken, req);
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
     * Lists activated accounts using the no-argument provider token; req is forwarded unchanged
     * and the API's response is returned.
     */
    @Override
    public ListActivatedAccountResp listActivatedAccount(@NonNull String corpId, @NonNull ListActivatedAccountReq req) throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("listActivatedAccount, requestId={}, corpId={}, req={}", requestId, corpId, req);
        StopWatch stopWatch = new StopWatch(LicenseAccountClient.class.getSimpleName() + ".listActivatedAccount");
        try {
            stopWatch.start("get accessToken");
            // 应用提供商凭证
            String accessToken = providerTokenService.getProviderToken();
            stopWatch.stop();
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("未找到服务商token");
            }
            stopWatch.start("invoke api");
            return licenseAccountApi.listActivatedAccount(accessToken, req);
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
     * Unlike the methods above, passes corpId when fetching the token, so the token that
     * ProviderTokenService returns for that corpId is the one sent with req.
     */
    @Override
    public GetActiveInfoByUserResp getActiveInfoByUser(@NonNull String corpId, @NonNull GetActiveInfoByUserReq req) throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("getActiveInfoByUser, requestId={}, corpId={}, req={}", requestId, corpId, req);
        StopWatch stopWatch = new StopWatch(LicenseAccountClient.class.getSimpleName() + ".getActiveInfoByUser");
        try {
            stopWatch.start("get accessToken");
            // 应用提供商凭证
            String accessToken = providerTokenService.getProviderToken(corpId);
            stopWatch.stop();
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }
            stopWatch.start("invoke api");
            return licenseAccountApi.getActiveInfoByUser(accessToken, req);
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
     * Sends req together with the token returned by getProviderToken(corpId), and returns the
     * API's BatchTransferLicenseResp.
     */
    @Override
    public BatchTransferLicenseResp batchTransferLicense(@NonNull String corpId, @NonNull BatchTransferLicenseReq req) throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("batchTransferLicense, requestId={}, corpId={}, req={}", requestId, corpId, req);
        StopWatch stopWatch = new StopWatch(LicenseAccountClient.class.getSimpleName() + ".batchTransferLicense");
        try {
            stopWatch.start("get accessToken");
            // 应用提供商凭证
            String accessToken = providerTokenService.getProviderToken(corpId);
            stopWatch.stop();
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }
            stopWatch.start("invoke api");
            // Any WeworkException from this call is logged with requestId, so the failure can be
            // matched to the entry log written at the start of the method.
            return licenseAccountApi.batchTransferLicense(accessToken, req);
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
     * Follows the same corpId-based token fetch as batchTransferLicense and returns the API's
     * BatchShareActiveCodeResp.
     */
    @Override
    public BatchShareActiveCodeResp batchShareActiveCode(@NonNull String corpId, @NonNull BatchShareActiveCodeReq req) throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("batchShareActiveCode, requestId={}, corpId={}, req={}", requestId, corpId, req);
        StopWatch stopWatch = new StopWatch(LicenseAccountClient.class.getSimpleName() + ".batchShareActiveCode");
        try {
            stopWatch.start("get accessToken");
            // 应用提供商凭证
            String accessToken = providerTokenService.getProviderToken(corpId);
            stopWatch.stop();
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }
            stopWatch.start("invoke api");
            return licenseAccountApi.batchShareActiveCode(accessToken, req);
        } catch (WeworkException e) {
            log.error("invoke api failed, requestId={}, errorCode={}, errorMsg={}, hint={}", requestId, e.getErrorCode(), e.getErrorMsg(), e.getHint(), e);
            throw e;
        } finally {
            // The guard stops 'invoke api' after both a normal return and a thrown exception, so
            // prettyPrint always reports a finished task list.
            if (stopWatch.isRunning()) {
                stopWatch.stop();
            }
            log.info(stopWatch.prettyPrint());
        }
    }
}

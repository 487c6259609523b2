/*
 * Forwards each license-order operation to LicenseOrderApi through the same steps: log the call,
 * get an agent access token for the corpId from CustomizedTokenService, reject a blank token, then
 * pass the token and the caller's arguments to the API and return its result unchanged. The
 * operations cover order lookup, order creation, renewal and new-order jobs, job submission and
 * results, listing, account listing, cancellation and union-order lookup. Each method builds its
 * own local StopWatch, so concurrent calls never mix timings. A WeworkException from the token
 * lookup or the API is logged with its error code, message and hint, then rethrown, and timings
 * are printed on every exit.
 */
package cn.mirevo.wework.sdk.api.license.impl;

import cn.mirevo.wework.sdk.api.license.LicenseOrderApi;
import cn.mirevo.wework.sdk.api.license.LicenseOrderClient;
import cn.mirevo.wework.sdk.common.ServiceContext;
import cn.mirevo.wework.sdk.entity.license.order.CancelOrderReq;
import cn.mirevo.wework.sdk.entity.license.order.CreateNewOrderJobReq;
import cn.mirevo.wework.sdk.entity.license.order.CreateNewOrderJobResp;
import cn.mirevo.wework.sdk.entity.license.order.CreateNewOrderReq;
import cn.mirevo.wework.sdk.entity.license.order.CreateRenewOrderJobReq;
import cn.mirevo.wework.sdk.entity.license.order.CreateRenewOrderJobResp;
import cn.mirevo.wework.sdk.entity.license.order.GetOrderResp;
import cn.mirevo.wework.sdk.entity.license.order.GetUnionOrderReq;
import cn.mirevo.wework.sdk.entity.license.order.GetUnionOrderResp;
import cn.mirevo.wework.sdk.entity.license.order.ListOrderAccountReq;
import cn.mirevo.wework.sdk.entity.license.order.ListOrderAccountResp;
import cn.mirevo.wework.sdk.entity.license.order.ListOrderReq;
import cn.mirevo.wework.sdk.entity.license.order.ListOrderResp;
import cn.mirevo.wework.sdk.entity.license.order.NewOrderJobResultResp;
import cn.mirevo.wework.sdk.entity.license.order.SubmitNewOrderJobReq;
import cn.mirevo.wework.sdk.entity.license.order.SubmitOrderJobReq;
import cn.mirevo.wework.sdk.exception.WeworkException;
import cn.mirevo.wework.sdk.token.service.CustomizedTokenService;

import lombok.NonNull;
import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StopWatch;

@Slf4j
@Service
public class LicenseOrderClientImpl implements LicenseOrderClient {

    /**
     * Every method hands this client the token it has just obtained, together with its own
     * arguments.
     */
    @Autowired
    private LicenseOrderApi licenseOrderApi;
    /**
     * Every method asks this service for a token before it touches the API.
     */
    @Autowired
    private CustomizedTokenService customizedTokenService;

    @Override
    public GetOrderResp getOrder(@NonNull String corpId, @NonNull String orderId) throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("getOrder, requestId={}, corpId={}, orderId={}", requestId, corpId, orderId);
        // The watch is named after the method so that its prettyPrint block can be told apart from
        // the other methods' blocks in the log.
        StopWatch stopWatch = new StopWatch("LicenseOrderClient.getOrder");
        try {
            // 获取代开发自建应用的token
            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            // The first task must be stopped before the next start. StopWatch.start throws
            // IllegalStateException while a task is running, so the "invoke api" task could not
            // begin otherwise.
            stopWatch.stop();
            // For example, a token of "" or "   " makes isBlank true. The unchecked
            // IllegalArgumentException then bypasses the WeworkException catch and reaches the
            // caller without an error log.
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }

            stopWatch.start("invoke api");
            // The return value is computed first and finally runs afterwards, so the "invoke api"
            // task is still open at that point.
            return licenseOrderApi.getOrder(accessToken, orderId);
        } catch (WeworkException e) {
            // SLF4J fills the four placeholders and treats the trailing exception as a throwable,
            // so its stack trace is logged as well.
            log.error("invoke api failed, requestId={}, errorCode={}, errorMsg={}, hint={}",
                    requestId, e.getErrorCode(), e.getErrorMsg(), e.getHint(), e);
            // Rethrowing the same object lets callers read the API's error code and hint
            // unchanged.
            throw e;
        } finally {
            // This stops whichever task is open: "invoke api" after a return or API failure, or
            // "get accessToken" if the token lookup threw. An unstopped task is left out of the
            // printed task list and total.
            if (stopWatch.isRunning()) {
                stopWatch.stop();
            }
            // The output lists each completed task with its time and share of the total.
            log.info(stopWatch.prettyPrint());
        }
    }

    @Override
    public String createNewOrder(@NonNull String corpId, @NonNull CreateNewOrderReq req) throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("createNewOrder, requestId={}, corpId={}, req={}", requestId, corpId, req);
        StopWatch stopWatch = new StopWatch("LicenseOrderClient.createNewOrder");
        try {
            // 获取代开发自建应用的token
            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }

            stopWatch.start("invoke api");
            // The request object is passed through as given, and no field of it is validated here.
            return licenseOrderApi.createNewOrder(accessToken, req);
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
    public CreateRenewOrderJobResp createRenewOrderJob(@NonNull String corpId, @NonNull CreateRenewOrderJobReq req)
            throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("createRenewOrderJob, requestId={}, corpId={}, req={}", requestId, corpId, req);

        StopWatch stopWatch = new StopWatch("LicenseOrderClient.createRenewOrderJob");
        try {
            // 获取代开发自建应用的token
            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }

            stopWatch.start("invoke api");
            // The API's response object is returned as-is to the caller.
            return licenseOrderApi.createRenewOrderJob(accessToken, req);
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
    public String submitOrderJob(@NonNull String corpId, @NonNull SubmitOrderJobReq req) throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("submitOrderJob, requestId={}, corpId={}, req={}", requestId, corpId, req);
        StopWatch stopWatch = new StopWatch("LicenseOrderClient.submitOrderJob");
        try {
            // 获取代开发自建应用的token
            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }

            stopWatch.start("invoke api");
            // Any WeworkException thrown by this call is handled by the catch below, while other
            // runtime exceptions pass through uncaught.
            return licenseOrderApi.submitOrderJob(accessToken, req);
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
    public ListOrderResp listOrder(@NonNull String  corpId, @NonNull ListOrderReq req) throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("listOrder, requestId={}, corpId={}, req={}", requestId, corpId, req);
        StopWatch stopWatch = new StopWatch("LicenseOrderClient.listOrder");
        try {
            // 获取代开发自建应用的token
            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }

            stopWatch.start("invoke api");
            // On success the response goes back unchanged; on failure the finally block still
            // records the API time.
            return licenseOrderApi.listOrder(accessToken, req);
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
    public ListOrderAccountResp listOrderAccount(@NonNull String corpId, @NonNull ListOrderAccountReq req)
            throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("listOrderAccount, requestId={}, corpId={}, req={}", requestId, corpId, req);
        StopWatch stopWatch = new StopWatch("LicenseOrderClient.listOrderAccount");
        try {
            // 获取代开发自建应用的token
            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }

            stopWatch.start("invoke api");
            // If the token check passes, this is the only remote call the method makes.
            return licenseOrderApi.listOrderAccount(accessToken, req);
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
    public void cancelOrder(@NonNull String corpId, @NonNull CancelOrderReq req) throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("cancelOrder, requestId={}, corpId={}, req={}", requestId, corpId, req);
        StopWatch stopWatch = new StopWatch("LicenseOrderClient.cancelOrder");
        try {
            // 获取代开发自建应用的token
            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }

            stopWatch.start("invoke api");
            // With no return value, control goes straight to finally once the call completes,
            // which stops the "invoke api" task.
            licenseOrderApi.cancelOrder(accessToken, req);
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
    public CreateNewOrderJobResp createNewOrderJob(@NonNull String corpId, @NonNull CreateNewOrderJobReq req)
            throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("createNewOrderJob, requestId={}, corpId={}, req={}", requestId, corpId, req);
        StopWatch stopWatch = new StopWatch("LicenseOrderClient.createNewOrderJob");
        try {
            // 获取代开发自建应用的token
            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }

            stopWatch.start("invoke api");
            // If this API call throws, the error log carries the requestId captured at method
            // entry.
            return licenseOrderApi.createNewOrderJob(accessToken, req);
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
    public String submitNewOrderJob(@NonNull String corpId, @NonNull SubmitNewOrderJobReq req) throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("submitNewOrderJob, requestId={}, corpId={}, req={}", requestId, corpId, req);
        StopWatch stopWatch = new StopWatch("LicenseOrderClient.submitNewOrderJob");
        try {
            // 获取代开发自建应用的token
            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }

            stopWatch.start("invoke api");
            // A WeworkException here is logged and rethrown, and the timing block still prints.
            return licenseOrderApi.submitNewOrderJob(accessToken, req);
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
    public NewOrderJobResultResp getNewOrderJob(@NonNull String corpId, @NonNull String jobId) throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("getNewOrderJob, requestId={}, corpId={}, jobId={}", requestId, corpId, jobId);
        StopWatch stopWatch = new StopWatch("LicenseOrderClient.getNewOrderJob");
        try {
            // The token step is the same as in the other methods: start the task, fetch the agent
            // token, then stop the task before the blank check.
            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }

            stopWatch.start("invoke api");
            // The jobId goes to the API as given. A non-null but empty jobId is not rejected here.
            return licenseOrderApi.getNewOrderJob(accessToken, jobId);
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
    public GetUnionOrderResp getUnionOrder(@NonNull String corpId, @NonNull GetUnionOrderReq req)
            throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("getUnionOrder, requestId={}, corpId={}, req={}", requestId, corpId, req);
        StopWatch stopWatch = new StopWatch("LicenseOrderClient.getUnionOrder");
        try {
            // 获取代开发自建应用的token
            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }

            stopWatch.start("invoke api");
            // The response is passed back unchanged once the API returns.
            return licenseOrderApi.getUnionOrder(accessToken, req);
        } catch (WeworkException e) {
            log.error("invoke api failed, requestId={}, errorCode={}, errorMsg={}, hint={}",
                    requestId, e.getErrorCode(), e.getErrorMsg(), e.getHint(), e);
            throw e;
        } finally {
            if (stopWatch.isRunning()) {
                stopWatch.stop();
            }
            // This is the last timing print in the file. It runs after the return value is
            // computed or after the exception is rethrown.
            log.info(stopWatch.prettyPrint());
        }
    }
}

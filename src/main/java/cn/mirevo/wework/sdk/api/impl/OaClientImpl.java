/*
 * Fronts three OA operations for a corporation: approval template detail, apply event and approval
 * detail. Every method follows one fixed order: read the request id from the thread's
 * ServiceContext, log the call, fetch the agent access token, reject a blank token, call OaApi
 * with the token and the caller's params, then return the result untouched. A StopWatch per call
 * records the token lookup and the API call as named tasks and prints them in the finally block. A
 * change to this order should be made in all three methods alike.
 */
package cn.mirevo.wework.sdk.api.impl;

import cn.mirevo.wework.sdk.api.OaApi;
import cn.mirevo.wework.sdk.api.OaClient;
import cn.mirevo.wework.sdk.api.req.ApplyEventReq;
import cn.mirevo.wework.sdk.api.req.ApproveDetailReq;
import cn.mirevo.wework.sdk.api.req.OaTemplateDetailReq;
import cn.mirevo.wework.sdk.common.ServiceContext;
import cn.mirevo.wework.sdk.entity.oa.ApplyEventResp;
import cn.mirevo.wework.sdk.entity.oa.ApproveDetailResp;
import cn.mirevo.wework.sdk.entity.oa.TemplateDetailResp;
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
public class OaClientImpl implements OaClient {
    private static final Logger log = LoggerFactory.getLogger(OaClientImpl.class);

    @Autowired
    private OaApi oaApi;

    @Autowired
    private CustomizedTokenService customizedTokenService;

    @Override
    public TemplateDetailResp templateDetail(@NonNull String corpId, @NonNull OaTemplateDetailReq params) throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        // Params is logged through its Lombok toString, so every field of the request object
        // appears in the log line.
        log.info("templateDetail, requestId={}, corpId={}, params={}", requestId, corpId, params);
        StopWatch stopWatch = new StopWatch("OaClient.templateDetail");
        try {
            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();
            // A blank token is reported as the app not being authorized by the corporation. This
            // IllegalArgumentException is not caught by the WeworkException handler, so it passes
            // through unlogged.
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }
            stopWatch.start("invoke api");
            TemplateDetailResp result = oaApi.templateDetail(accessToken, params);
            stopWatch.stop();
            return result;
        } catch (WeworkException ex) {
            log.error("invoke api failed, requestId={}, errorCode={}, errorMsg={}, hint={}",
                    requestId, ex.getErrorCode(), ex.getErrorMsg(), ex.getHint(), ex);
            throw ex;
        } finally {
            // When an exception stops a task midway, the watch is still running; it is stopped
            // here before printing so the task's elapsed time is counted.
            if (stopWatch.isRunning()) {
                stopWatch.stop();
            }
            log.info(stopWatch.prettyPrint());
        }
    }

    @Override
    public ApplyEventResp applyEvent(@NonNull String corpId, @NonNull ApplyEventReq params) throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("applyEvent, requestId={}, corpId={}, params={}", requestId, corpId, params);
        StopWatch stopWatch = new StopWatch("OaClient.applyEvent");
        try {
            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }
            stopWatch.start("invoke api");
            ApplyEventResp result = oaApi.applyEvent(accessToken, params);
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

    @Override
    public ApproveDetailResp approveDetail(@NonNull String corpId, @NonNull ApproveDetailReq params) throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("approveDetail, requestId={}, corpId={}, params={}", requestId, corpId, params);
        StopWatch stopWatch = new StopWatch("OaClient.approveDetail");
        try {
            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();
            // Throws the same unauthorized-app error as the other two methods when the token is
            // blank.
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }
            stopWatch.start("invoke api");
            ApproveDetailResp result = oaApi.approveDetail(accessToken, params);
            stopWatch.stop();
            return result;
        } catch (WeworkException ex) {
            log.error("invoke api failed, requestId={}, errorCode={}, errorMsg={}, hint={}",
                    requestId, ex.getErrorCode(), ex.getErrorMsg(), ex.getHint(), ex);
            throw ex;
        } finally {
            // The running check guards against a failure inside either timed task.
            if (stopWatch.isRunning()) {
                stopWatch.stop();
            }
            log.info(stopWatch.prettyPrint());
        }
    }
}

/*
 * Exchanges a mini-program login code for session data on behalf of a corporation. It first asks
 * CustomizedTokenService for the corporation's agent access token and stops if none comes back. It
 * then passes that token and the code to MiniprogramApi. Each call is logged with the request id
 * held in the current thread's ServiceContext. A StopWatch times the token lookup and the API call
 * as separate tasks, and its summary is printed whether the call succeeds or fails.
 */
package cn.mirevo.wework.sdk.api.impl;

import cn.mirevo.wework.sdk.api.MiniprogramApi;
import cn.mirevo.wework.sdk.api.MiniprogramClient;
import cn.mirevo.wework.sdk.common.ServiceContext;
import cn.mirevo.wework.sdk.entity.miniprogram.Jscode2sessionResp;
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
public class MiniprogramClientImpl implements MiniprogramClient {
    private static final Logger log = LoggerFactory.getLogger(MiniprogramClientImpl.class);

    @Autowired
    private MiniprogramApi miniprogramApi;

    @Autowired
    private CustomizedTokenService customizedTokenService;

    @Override
    public Jscode2sessionResp jscode2session(@NonNull String corpId, @NonNull String jsCode) throws WeworkException {
        // The request id is read from this thread's context, so it is only filled if the caller
        // set it on the same thread; a fresh context yields null.
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("jscode2session, requestId={}, corpId={}, jsCode={}", requestId, corpId, jsCode);
        StopWatch stopWatch = new StopWatch("MiniprogramClient.jscode2session");
        try {
            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();
            // A blank token makes the method throw IllegalArgumentException. The catch below
            // handles only WeworkException, so this exception leaves without the error log; only
            // the timing summary is printed.
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }
            stopWatch.start("invoke api");
            Jscode2sessionResp result = miniprogramApi.jscode2session(accessToken, jsCode);
            stopWatch.stop();
            return result;
        } catch (WeworkException ex) {
            log.error("invoke api failed, requestId={}, errorCode={}, errorMsg={}, hint={}",
                    requestId, ex.getErrorCode(), ex.getErrorMsg(), ex.getHint(), ex);
            throw ex;
        } finally {
            // An exception thrown during a timed task leaves the watch running. Stopping it here
            // closes that task so its time appears in the printed summary.
            if (stopWatch.isRunning()) {
                stopWatch.stop();
            }
            log.info(stopWatch.prettyPrint());
        }
    }
}

/*
 * Wraps the external contact statistics API so that each call first gets an agent access token for
 * the corp, then forwards the parameters with that token and returns the API result unchanged.
 * Both methods follow the same steps. They read the request id from the thread's ServiceContext
 * and time the token fetch and the API call as separate StopWatch tasks. They log and rethrow
 * WeworkException, and print the timings in finally whether the call succeeded or not.
 */
package cn.mirevo.wework.sdk.api.external.impl;

import cn.mirevo.wework.sdk.api.external.ExternalStatisticApi;
import cn.mirevo.wework.sdk.api.external.ExternalStatisticClient;
import cn.mirevo.wework.sdk.common.ServiceContext;
import cn.mirevo.wework.sdk.entity.external.statistic.BehaviorData;
import cn.mirevo.wework.sdk.entity.external.statistic.GroupChatStatisticParam;
import cn.mirevo.wework.sdk.entity.external.statistic.GroupStatisticResult;
import cn.mirevo.wework.sdk.entity.external.statistic.UserBehaviorParams;
import cn.mirevo.wework.sdk.exception.WeworkException;
import cn.mirevo.wework.sdk.token.service.CustomizedTokenService;

import java.util.List;

import lombok.NonNull;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StopWatch;

/**
 * 用户联系统计接口Client实现类
 */
@Service
public class ExternalStatisticClientImpl implements ExternalStatisticClient {
    private static final Logger log = LoggerFactory.getLogger(ExternalStatisticClientImpl.class);

    @Autowired
    private ExternalStatisticApi externalStatisticApi;

    @Autowired
    private CustomizedTokenService customizedTokenService;

    /**
     * Returns the user behavior data list from the API for the corp; a blank token stops the call
     * with IllegalArgumentException before the API is reached.
     */
    @Override
    public List<BehaviorData> getUserBehaviorData(@NonNull String corpId,
                                                  @NonNull UserBehaviorParams userBehaviorParams) throws WeworkException {
        // The request id is added to the entry, error and timing logs so they can be matched to
        // one call.
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("getUserBehaviorData, requestId={}, corpId={}, userBehaviorParams={}", requestId, corpId, userBehaviorParams);

        StopWatch stopWatch = new StopWatch("ExternalStatisticClient.getUserBehaviorData");
        try {
            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            // Each task is stopped before the next start, since a Spring StopWatch rejects start
            // while a task is already running.
            stopWatch.stop();
            // The WeworkException handler does not catch this IllegalArgumentException, so it is
            // not logged as an API failure; it still passes through finally, where the already
            // stopped watch is printed.
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }

            stopWatch.start("invoke api");
            List<BehaviorData> result = externalStatisticApi
                    .getUserBehaviorData(accessToken, userBehaviorParams);
            stopWatch.stop();
            return result;
        }  catch (WeworkException e) {
            // 微信相关异常
            log.error("invoke api failed, requestId={}, errorCode={}, errorMsg={}, hint={}",
                    requestId, e.getErrorCode(), e.getErrorMsg(), e.getHint(), e);
            throw e;
        } finally {
            // If the API call throws, the invoke api task is still running; stopping it here
            // records the time spent before the failure in the printed summary.
            if (stopWatch.isRunning()) {
                stopWatch.stop();
            }
            log.info(stopWatch.prettyPrint());
        }
    }

    /**
     * Works like getUserBehaviorData, but returns the group chat statistics result for the given
     * parameters.
     */
    @Override
    public GroupStatisticResult getGroupStatisticData(@NonNull String corpId,
                                                      @NonNull GroupChatStatisticParam groupChatStatisticParam) throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("getGroupStatisticData, requestId={}, corpId={}, groupChatStatisticParam={}", requestId, corpId, groupChatStatisticParam);

        StopWatch stopWatch = new StopWatch("ExternalStatisticClient.getGroupStatisticData");
        try {
            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }

            stopWatch.start("invoke api");
            GroupStatisticResult result = externalStatisticApi
                    .getGroupStatisticData(accessToken, groupChatStatisticParam);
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

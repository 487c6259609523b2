/*
 * Fetches a corporation's bill list for a time range, with optional paging. It obtains the agent
 * access token through CustomizedTokenService, rejects a blank token, and forwards every argument
 * to WewokPayApi. Each call is logged with the thread's request id and timed in two StopWatch
 * tasks, and the timing summary is printed in the finally block.
 */
package cn.mirevo.wework.sdk.api.impl;

import cn.mirevo.wework.sdk.api.WewokPayApi;
import cn.mirevo.wework.sdk.api.WeworkPayClient;
import cn.mirevo.wework.sdk.common.ServiceContext;
import cn.mirevo.wework.sdk.entity.externalpay.BillListResp;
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
public class WeworkPayClientImpl implements WeworkPayClient {
    private static final Logger log = LoggerFactory.getLogger(WeworkPayClientImpl.class);

    @Autowired
    private WewokPayApi wewokPayApi;

    @Autowired
    private CustomizedTokenService customizedTokenService;

    @Override
    public BillListResp getBillList(@NonNull String corpId, @NonNull Long beginTime, @NonNull Long endTime, String cursor, Integer limit) throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("getBillList, requestId={}, corpId={}, beginTime={}, endTime={}, cursor={}, limit={}", requestId, corpId, beginTime, endTime, cursor, limit);
        StopWatch stopWatch = new StopWatch("WeworkPayClient.getBillList");
        try {
            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();
            // An empty or whitespace-only token means the corporation has not authorized the app.
            // This is thrown as IllegalArgumentException, which the WeworkException handler does
            // not catch.
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }
            stopWatch.start("invoke api");
            BillListResp result = wewokPayApi.getBillList(accessToken, beginTime, endTime, cursor, limit);
            stopWatch.stop();
            return result;
        } catch (WeworkException ex) {
            log.error("invoke api failed, requestId={}, errorCode={}, errorMsg={}, hint={}",
                    requestId, ex.getErrorCode(), ex.getErrorMsg(), ex.getHint(), ex);
            throw ex;
        } finally {
            // Stops a task left open by an exception so that prettyPrint reports its time.
            if (stopWatch.isRunning()) {
                stopWatch.stop();
            }
            log.info(stopWatch.prettyPrint());
        }
    }
}

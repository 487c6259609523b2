/*
 * Implements the schedule client as a Spring service. The add, update and delete calls each look
 * up an agent access token for the corp, reject a blank token, and then pass the request and that
 * token to the schedule API. Each step is timed with a Spring StopWatch, and its summary is logged
 * in finally whatever the outcome. API failures are logged with the request id and rethrown. The
 * three async variants only log the call and return the request id from the service context.
 */
package cn.mirevo.wework.sdk.api.impl;

import cn.mirevo.wework.sdk.api.ScheduleApi;
import cn.mirevo.wework.sdk.api.ScheduleClient;
import cn.mirevo.wework.sdk.api.req.AddScheduleReq;
import cn.mirevo.wework.sdk.api.req.DelScheduleReq;
import cn.mirevo.wework.sdk.api.req.UpdateScheduleReq;
import cn.mirevo.wework.sdk.common.ServiceContext;
import cn.mirevo.wework.sdk.entity.calendar.ScheduleAddResp;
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
public class ScheduleClientImpl implements ScheduleClient {

    /**
     * Spring sets this field by injection; it performs the remote schedule calls once a token has
     * been obtained.
     */
    @Autowired
    private ScheduleApi scheduleApi;

    /**
     * Maps a corp id to the agent access token that every schedule API call below needs.
     */
    @Autowired
    private CustomizedTokenService customizedTokenService;

    @Override
    public ScheduleAddResp addSchedule(@NonNull String corpId, @NonNull AddScheduleReq params) throws WeworkException {
        // 1. 获取上下文信息
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("addSchedule, requestId={}, corpId={}, params={}", requestId, corpId, params);

        // 2. 逻辑处理
        StopWatch stopWatch = new StopWatch("ScheduleClient.addSchedule");
        // Each task is started and stopped as a pair. A StopWatch throws IllegalStateException if
        // start is called while another task is still running.
        try {
            stopWatch.start("get accessToken");
            String accessToken = this.customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();
            // A null or blank token throws IllegalArgumentException. That is not a
            // WeworkException, so the error log below is skipped, but finally still runs. The
            // watch is already stopped there, so only the token task is printed.
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }

            stopWatch.start("invoke api");
            ScheduleAddResp resp = this.scheduleApi.addSchedule(accessToken, params);
            stopWatch.stop();
            return resp;
        } catch (WeworkException e) {
            // The exception is the last argument, so SLF4J logs its stack trace after filling the
            // four placeholders. Rethrowing leaves handling to the caller.
            log.error("invoke api failed, requestId={}, errorCode={}, errorMsg={}, hint={}",
                    requestId, e.getErrorCode(), e.getErrorMsg(), e.getHint(), e);
            throw e;
        } finally {
            // 确保所有任务都停止
            if (stopWatch.isRunning()) {
                // Reached when the token lookup or the API call threw while its task was running.
                // Stopping here records the partial time. The isRunning guard matters because stop
                // on an idle watch throws and would hide the original exception.
                stopWatch.stop();
            }
            // Example: a successful call prints two tasks, get accessToken and invoke api, each
            // with its share of the total time.
            log.info(stopWatch.prettyPrint());
        }
    }

    @Override
    public String asyncAddSchedule(@NonNull String corpId, @NonNull AddScheduleReq params) {
        // 1. 获取上下文信息
        String requestId = ServiceContext.getContext().getRequestId();
        // No token lookup or API call happens here. The method returns the same request id it just
        // logged.
        log.info("async addSchedule, requestId={}, corpId={}, params={}", requestId, corpId, params);

        return requestId;
    }

    @Override
    public void updateSchedule(@NonNull String corpId, @NonNull UpdateScheduleReq params) throws WeworkException {
        // 1. 获取上下文信息
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("updateSchedule, requestId={}, corpId={}, params={}", requestId, corpId, params);

        // 2. 逻辑处理
        StopWatch stopWatch = new StopWatch("ScheduleClient.updateSchedule");
        // Same sequence as addSchedule. The API call returns nothing, so success simply means no
        // exception was thrown.
        try {
            stopWatch.start("get accessToken");
            String accessToken = this.customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }

            stopWatch.start("invoke api");
            this.scheduleApi.updateSchedule(accessToken, params);
            stopWatch.stop();
        } catch (WeworkException e) {
            log.error("invoke api failed, requestId={}, errorCode={}, errorMsg={}, hint={}",
                    requestId, e.getErrorCode(), e.getErrorMsg(), e.getHint(), e);
            throw e;
        } finally {
            // 确保所有任务都停止
            if (stopWatch.isRunning()) {
                stopWatch.stop();
            }
            log.info(stopWatch.prettyPrint());
        }
    }

    @Override
    public String asyncUpdateSchedule(@NonNull String corpId, @NonNull UpdateScheduleReq params) {
        // 1. 获取上下文信息
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("async updateSchedule, requestId={}, corpId={}, params={}", requestId, corpId, params);

        return requestId;
    }

    @Override
    public void delSchedule(@NonNull String corpId, @NonNull DelScheduleReq params) throws WeworkException {
        // 1. 获取上下文信息
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("delSchedule, requestId={}, corpId={}, params={}", requestId, corpId, params);

        // 2. 逻辑处理
        StopWatch stopWatch = new StopWatch("ScheduleClient.delSchedule");
        // Same token-then-call sequence as the other two write methods, with the delete request
        // passed through unchanged.
        try {
            stopWatch.start("get accessToken");
            String accessToken = this.customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }

            stopWatch.start("invoke api");
            this.scheduleApi.delSchedule(accessToken, params);
            stopWatch.stop();
        } catch (WeworkException e) {
            log.error("invoke api failed, requestId={}, errorCode={}, errorMsg={}, hint={}",
                    requestId, e.getErrorCode(), e.getErrorMsg(), e.getHint(), e);
            throw e;
        } finally {
            // 确保所有任务都停止
            if (stopWatch.isRunning()) {
                stopWatch.stop();
            }
            log.info(stopWatch.prettyPrint());
        }
    }

    @Override
    public String asyncDelSchedule(@NonNull String corpId, @NonNull DelScheduleReq params) {
        // 1. 获取上下文信息
        String requestId = ServiceContext.getContext().getRequestId();
        // Like the other async variants, this only logs and returns the request id.
        log.info("async delSchedule, requestId={}, corpId={}, params={}", requestId, corpId, params);

        return requestId;
    }
}

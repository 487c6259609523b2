/*
 * Applies the same token-then-call pattern to calendar operations. Each method reads the request
 * id, logs the inputs, fetches the corp's agent access token from CustomizedTokenService, rejects
 * a blank token with IllegalArgumentException, and passes the token and request object to
 * CalendarApi. A StopWatch times both steps, and its summary is logged in the finally block on
 * every path. A WeworkException is logged with its code, message and hint before being rethrown.
 */
package cn.mirevo.wework.sdk.api.impl;

import cn.mirevo.wework.sdk.api.CalendarApi;
import cn.mirevo.wework.sdk.api.CalendarClient;
import cn.mirevo.wework.sdk.api.req.AddCalendarReq;
import cn.mirevo.wework.sdk.api.req.CalendarDetailReq;
import cn.mirevo.wework.sdk.common.ServiceContext;
import cn.mirevo.wework.sdk.entity.calendar.CalendarAddResp;
import cn.mirevo.wework.sdk.entity.calendar.CalendarDetailResp;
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
public class CalendarClientImpl implements CalendarClient {
    private static final Logger log = LoggerFactory.getLogger(CalendarClientImpl.class);

    @Autowired
    private CalendarApi calendarApi;
    @Autowired
    private CustomizedTokenService customizedTokenService;

    @Override
    public CalendarAddResp addCalendar(@NonNull String corpId, @NonNull AddCalendarReq params) throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("addCalendar, requestId={}, corpId={}, params={}", requestId, corpId, params);
        StopWatch stopWatch = new StopWatch("CalendarClient.addCalendar");
        try {
            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            // Stopped before the blank check so the lookup time is kept if the check throws.
            stopWatch.stop();
            // A blank token stops here, before CalendarApi is called; IllegalArgumentException is
            // not caught below, so it gets no error log line.
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }
            stopWatch.start("invoke api");
            CalendarAddResp result = calendarApi.addCalendar(accessToken, params);
            stopWatch.stop();
            return result;
        } catch (WeworkException ex) {
            log.error("invoke api failed, requestId={}, errorCode={}, errorMsg={}, hint={}",
                    requestId, ex.getErrorCode(), ex.getErrorMsg(), ex.getHint(), ex);
            throw ex;
        } finally {
            // This is true only when the token lookup or the api call threw; stopping here keeps
            // the partial time in the logged summary.
            if (stopWatch.isRunning()) {
                stopWatch.stop();
            }
            log.info(stopWatch.prettyPrint());
        }
    }

    @Override
    public CalendarDetailResp getCalendarDetail(@NonNull String corpId, @NonNull CalendarDetailReq params) throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("getCalendarDetail, requestId={}, corpId={}, params={}", requestId, corpId, params);
        StopWatch stopWatch = new StopWatch("CalendarClient.getCalendarDetail");
        try {
            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }
            stopWatch.start("invoke api");
            CalendarDetailResp result = calendarApi.getCalendarDetail(accessToken, params);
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
}

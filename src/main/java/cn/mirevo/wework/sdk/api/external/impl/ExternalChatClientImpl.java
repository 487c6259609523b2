/*
 * Wraps the two external group chat calls of ExternalChatApi with the same steps: read the request
 * id from ServiceContext, log the arguments, fetch an agent access token for the corp, reject a
 * blank token, then delegate to the API. Each call is timed with a Spring StopWatch split into a
 * token task and an API task, and the timing summary is logged on every exit path. WeworkException
 * from the token service or the API is logged with its code, message and hint, then rethrown
 * unchanged.
 */
package cn.mirevo.wework.sdk.api.external.impl;

import cn.mirevo.wework.sdk.api.external.ExternalChatApi;
import cn.mirevo.wework.sdk.api.external.ExternalChatClient;
import cn.mirevo.wework.sdk.common.ServiceContext;
import cn.mirevo.wework.sdk.entity.external.groupchat.ChatDetailInfo;
import cn.mirevo.wework.sdk.entity.external.groupchat.ExternalGroupChatListResp;
import cn.mirevo.wework.sdk.enums.ChatStatusFilter;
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

@Service
public class ExternalChatClientImpl implements ExternalChatClient {
    private static final Logger log = LoggerFactory.getLogger(ExternalChatClientImpl.class);

    @Autowired
    private ExternalChatApi externalChatApi;
    @Autowired
    private CustomizedTokenService customizedTokenService;


    /**
     * statusFilter, userIds and cursor are passed through as given, so null values are not checked
     * here. The response from the API is returned unchanged.
     */
    @Override
    public ExternalGroupChatListResp list(@NonNull String corpId, ChatStatusFilter statusFilter,
                                          List<String> userIds, String cursor,
                                          @NonNull Integer limit) throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("list, requestId={}, corpId={}, statusFilter={}, userIds={}, cursor={}, limit={}",
                requestId, corpId, statusFilter, userIds, cursor, limit);
        StopWatch stopWatch = new StopWatch("ExternalChatClient.list");
        try {
            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();
            // IllegalArgumentException is not a WeworkException, so it skips the error log below
            // and reaches the caller directly. The finally block still prints the timings.
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }

            stopWatch.start("invoke api");
            ExternalGroupChatListResp resp = externalChatApi.list(accessToken, statusFilter, userIds, cursor, limit);
            stopWatch.stop();
            return resp;
        } catch (WeworkException e) {
            log.error("invoke api failed, requestId={}, errorCode={}, errorMsg={}, hint={}", requestId,
                    e.getErrorCode(), e.getErrorMsg(), e.getHint(), e);
            throw e;
        } finally {
            // An exception thrown inside a task leaves the StopWatch running. Stopping it here
            // records that partial task and ends the timer before the summary is printed.
            if (stopWatch.isRunning()) {
                stopWatch.stop();
            }
            log.info(stopWatch.prettyPrint());
        }
    }

    /**
     * Follows the same token, check and delegate sequence as list, with the chat id as the only
     * API argument.
     */
    @Override
    public ChatDetailInfo detail(@NonNull String corpId, @NonNull String chatId) throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("detail, requestId={}, corpId={}, chatId={}",
                requestId, corpId, chatId);
        StopWatch stopWatch = new StopWatch("ExternalChatClient.detail");
        try {
            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }

            stopWatch.start("invoke api");
            ChatDetailInfo detailInfo = externalChatApi.detail(accessToken, chatId);
            stopWatch.stop();
            return detailInfo;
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
}

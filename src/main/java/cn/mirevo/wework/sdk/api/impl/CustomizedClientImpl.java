/*
 * Wraps every CustomizedApi call in one fixed sequence: read the request id from ServiceContext,
 * log the inputs, obtain an access token, reject a blank token with IllegalArgumentException, then
 * pass the token and the caller's arguments to the matching CustomizedApi method and return its
 * result unchanged. getCustomizedAuthUrl, finishOpenidMigration and getOpenCorpId authenticate
 * with the single provider token from ProviderTokenService. The other five methods use the agent
 * token that CustomizedTokenService returns for a corpId. A WeworkException raised inside the try
 * block is logged with the request id and error details, then rethrown, and a StopWatch summary of
 * both steps is logged whenever the try block exits.
 */
package cn.mirevo.wework.sdk.api.impl;

import cn.mirevo.wework.sdk.api.CustomizedApi;
import cn.mirevo.wework.sdk.api.CustomizedClient;
import cn.mirevo.wework.sdk.common.ServiceContext;
import cn.mirevo.wework.sdk.entity.custmized.CustomizedAuthUrl;
import cn.mirevo.wework.sdk.entity.custmized.OpenExternalUserIds;
import cn.mirevo.wework.sdk.entity.custmized.OpenUserIds;
import cn.mirevo.wework.sdk.exception.WeworkException;
import cn.mirevo.wework.sdk.token.service.CustomizedTokenService;
import cn.mirevo.wework.sdk.token.service.ProviderTokenService;

import java.util.List;
import java.util.Map;

import lombok.NonNull;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StopWatch;

@Service
public class CustomizedClientImpl implements CustomizedClient {
    private static final Logger log = LoggerFactory.getLogger(CustomizedClientImpl.class);

    @Autowired
    private CustomizedApi customizedApi;

    /**
     * Resolves the agent access token for a given corpId; the five corp-scoped methods depend on
     * it, and a blank result makes them throw IllegalArgumentException.
     */
    @Autowired
    private CustomizedTokenService customizedTokenService;

    /**
     * Supplies one provider-level token with no corp argument, used by the three methods that
     * either take no corpId or pass corpId to the API as a plain argument.
     */
    @Autowired
    private ProviderTokenService providerTokenService;

    @Override
    public CustomizedAuthUrl getCustomizedAuthUrl(@NonNull List<String> templateIds, String state) throws WeworkException {
        // Read outside the try block so that the catch clause can include it in the error log.
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("getCustomizedAuthUrl, requestId={}, templateIds={}, state={}", requestId, templateIds, state);
        // Two named tasks split the elapsed time into token lookup and remote call; start() throws
        // IllegalStateException while a task is running, so each start must follow the preceding
        // stop.
        StopWatch stopWatch = new StopWatch("CustomizedClient.getCustomizedAuthUrl");
        try {
            stopWatch.start("get accessToken");
            String accessToken = providerTokenService.getProviderToken();
            stopWatch.stop();
            // A null, empty or whitespace-only token stops the call before the API is touched;
            // IllegalArgumentException is not a WeworkException, so it skips the error log below
            // and only the timing summary is written.
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("服务商凭证不存在");
            }
            stopWatch.start("invoke api");
            CustomizedAuthUrl result = customizedApi.getCustomizedAuthUrl(accessToken, templateIds, state);
            stopWatch.stop();
            return result;
        } catch (WeworkException ex) {
            // Four placeholders take the first four values and SLF4J treats the trailing exception
            // as the throwable, so its stack trace is printed; the exception is then rethrown
            // unchanged so callers still see the original error code.
            log.error("invoke api failed, requestId={}, errorCode={}, errorMsg={}, hint={}",
                    requestId, ex.getErrorCode(), ex.getErrorMsg(), ex.getHint(), ex);
            throw ex;
        } finally {
            // A task is left running only when the token lookup or the API call threw; stopping it
            // records that partial time in the summary.
            if (stopWatch.isRunning()) {
                stopWatch.stop();
            }
            // prettyPrint lists each task with its share of the total, e.g. 20 ms for the token
            // and 180 ms for the call appear as 10% and 90%.
            log.info(stopWatch.prettyPrint());
        }
    }

    /**
     * Uses the agent token of corpId; the id list is forwarded as given, so duplicates or an empty
     * list are not filtered here.
     */
    @Override
    public OpenExternalUserIds getNewExternalUserId(@NonNull String corpId, @NonNull List<String> externalUserIdList) throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("getNewExternalUserId, requestId={}, corpId={}, externalUserIdList={}", requestId, corpId, externalUserIdList);
        StopWatch stopWatch = new StopWatch("CustomizedClient.getNewExternalUserId");
        try {
            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }
            stopWatch.start("invoke api");
            OpenExternalUserIds result = customizedApi.getNewExternalUserId(accessToken, externalUserIdList);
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

    /**
     * Same flow as getNewExternalUserId with chatId forwarded too; Lombok null-checks all three
     * arguments before the request id is read.
     */
    @Override
    public OpenExternalUserIds getNewChatExternalUserId(@NonNull String corpId, @NonNull String chatId, @NonNull List<String> externalUserIdList) throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("getNewChatExternalUserId, requestId={}, corpId={}, chatId={}, externalUserIdList={}", requestId, corpId, chatId, externalUserIdList);
        StopWatch stopWatch = new StopWatch("CustomizedClient.getNewChatExternalUserId");
        try {
            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }
            stopWatch.start("invoke api");
            OpenExternalUserIds result = customizedApi.getNewChatExternalUserId(accessToken, chatId, externalUserIdList);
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

    /**
     * Returns nothing, so success is only the absence of an exception. It authenticates with the
     * provider token and sends corpId, agentId and openidTypes as arguments, so it does not depend
     * on an agent token for that corp.
     */
    @Override
    public void finishOpenidMigration(@NonNull String corpId, @NonNull Integer agentId, @NonNull List<Integer> openidTypes) throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("finishOpenidMigration, requestId={}, corpId={}, agentId={}, openidTypes={}", requestId, corpId, agentId, openidTypes);
        StopWatch stopWatch = new StopWatch("CustomizedClient.finishOpenidMigration");
        try {
            stopWatch.start("get accessToken");
            String accessToken = providerTokenService.getProviderToken();
            stopWatch.stop();
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("服务商凭证不存在");
            }
            stopWatch.start("invoke api");
            customizedApi.finishOpenidMigration(accessToken, corpId, agentId, openidTypes);
            stopWatch.stop();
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

    /**
     * Like finishOpenidMigration, uses the provider token with corpId as a plain argument and
     * returns whatever string CustomizedApi yields, null included.
     */
    @Override
    public String getOpenCorpId(@NonNull String corpId) throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("getOpenCorpId, requestId={}, corpId={}", requestId, corpId);
        StopWatch stopWatch = new StopWatch("CustomizedClient.getOpenCorpId");
        try {
            stopWatch.start("get accessToken");
            String accessToken = providerTokenService.getProviderToken();
            stopWatch.stop();
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("服务商凭证不存在");
            }
            stopWatch.start("invoke api");
            String result = customizedApi.getOpenCorpId(accessToken, corpId);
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

    /**
     * Batch lookup with the corp's agent token; the userIds list goes to the API unchanged and the
     * OpenUserIds result comes back as is.
     */
    @Override
    public OpenUserIds getOpenUserIds(@NonNull String corpId, @NonNull List<String> userIds) throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("getOpenUserIds, requestId={}, corpId={}, userIds={}", requestId, corpId, userIds);
        StopWatch stopWatch = new StopWatch("CustomizedClient.getOpenUserIds");
        try {
            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }
            stopWatch.start("invoke api");
            OpenUserIds result = customizedApi.getOpenUserIds(accessToken, userIds);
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

    /**
     * Same inputs and token as getOpenUserIds, but the result arrives as the Map<String, String>
     * built by CustomizedApi.getOpenUserIdMap rather than an OpenUserIds object.
     */
    @Override
    public Map<String, String> getOpenUserIdMap(@NonNull String corpId, @NonNull List<String> userIds) throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("getOpenUserIdMap, requestId={}, corpId={}, userIds={}", requestId, corpId, userIds);
        StopWatch stopWatch = new StopWatch("CustomizedClient.getOpenUserIdMap");
        try {
            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }
            stopWatch.start("invoke api");
            Map<String, String> result = customizedApi.getOpenUserIdMap(accessToken, userIds);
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

    /**
     * Single-id form: one userId in, one String out, using the same agent-token path as the batch
     * methods.
     */
    @Override
    public String getOpenUserId(@NonNull String corpId, @NonNull String userId) throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("getOpenUserId, requestId={}, corpId={}, userId={}", requestId, corpId, userId);
        StopWatch stopWatch = new StopWatch("CustomizedClient.getOpenUserId");
        try {
            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }
            stopWatch.start("invoke api");
            String result = customizedApi.getOpenUserId(accessToken, userId);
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

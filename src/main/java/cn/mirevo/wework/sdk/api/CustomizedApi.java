/*
 * Issues authorization-link and ID-conversion requests to remote endpoints whose URL templates
 * come from qyapi.* properties. Each request method takes the same path: MessageFormat puts the
 * token into the template's {0}, a map of request fields goes out as a JSON POST body through the
 * shared weworkRestTemplate, and the response body is passed to WeworkException.isSuccess before
 * it is used. getOpenUserIdMap and getOpenUserId both call getOpenUserIds and only reshape its
 * list. The only state is the injected template and URL strings, so the methods can be called in
 * any order.
 */
package cn.mirevo.wework.sdk.api;

import cn.mirevo.wework.sdk.annotation.GenNullable;
import cn.mirevo.wework.sdk.entity.ErrorCode;
import cn.mirevo.wework.sdk.entity.custmized.CustomizedAuthUrl;
import cn.mirevo.wework.sdk.entity.custmized.OpenCorpId;
import cn.mirevo.wework.sdk.entity.custmized.OpenExternalUserIds;
import cn.mirevo.wework.sdk.entity.custmized.OpenUserId;
import cn.mirevo.wework.sdk.entity.custmized.OpenUserIds;
import cn.mirevo.wework.sdk.exception.WeworkException;

import com.google.common.collect.Maps;

import java.text.MessageFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.NonNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.web.client.RestTemplate;

/**
 * 代开发授权链接及服务商ID转换相关接口
 */
@Component
public class CustomizedApi {
    private static final Logger log = LoggerFactory.getLogger(CustomizedApi.class);

    /**
     * The qualifier selects the bean named weworkRestTemplate, whatever other RestTemplate beans
     * the context holds.
     */
    @Autowired
    @Qualifier("weworkRestTemplate")
    private RestTemplate restTemplate;

    /**
     * These URL templates are read from configuration. Each one needs a {0} placeholder for the
     * access token, and MessageFormat treats a single quote in a template as quoting.
     */
    @Value("${qyapi.service.get_customized_auth_url}")
    private String getCustomizedAuthUrl;

    @Value("${qyapi.service.corpid_to_opencorpid}")
    private String toOpenCorpId;

    @Value("${qyapi.service.userid_to_openuserid}")
    private String toOpenUserId;

    @Value("${qyapi.externalcontact.get_new_external_userid}")
    private String getNewExternalUserId;

    @Value("${qyapi.externalcontact.groupchat.get_new_external_userid}")
    private String getNewChatExternalUserId;

    @Value("${qyapi.service.finish_openid_migration}")
    private String finishOpenidMigration;


    /**
     * 获取代开发授权链接
     *
     * @param providerAccessToken 服务商调用接口凭证
     * @param templateIds 代开发模板ID
     * @param state 自定义状态值
     * @throws WeworkException
     */
    public CustomizedAuthUrl getCustomizedAuthUrl(@NonNull String providerAccessToken, @NonNull List<String> templateIds, @GenNullable String state) throws WeworkException {
        // Only the template ids and state are logged; the provider token stays out of the log
        // line.
        log.info("get customized auth url, templateIds={}, state={}", templateIds, state);
        String url = MessageFormat.format(getCustomizedAuthUrl, providerAccessToken);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);

        Map<String, Object> params = Maps.newHashMap();
        // The whole list is sent in one request as templateid_list, with no splitting.
        params.put("templateid_list", templateIds);
        // When state is null the key is left out of the body entirely rather than sent as null.
        if (state != null) {
            params.put("state", state);
        }
        HttpEntity<Map<String, Object>> httpEntity = new HttpEntity<>(params, headers);
        ResponseEntity<CustomizedAuthUrl> response = restTemplate.postForEntity(url, httpEntity, CustomizedAuthUrl.class);
        CustomizedAuthUrl result = response.getBody();
        // The declared WeworkException can only come from this check, so the body is validated
        // before it is returned.
        WeworkException.isSuccess(result);
        return result;
    }


    /**
     * 根据corpid获取对应的服务商corpid
     *
     * @param providerAccessToken 服务商调用接口凭证
     * @param corpId 企业ID
     * @throws WeworkException
     */
    public String getOpenCorpId(@NonNull String providerAccessToken, @NonNull String corpId) throws WeworkException {
        log.info("get open corpId={}", corpId);

        String url = MessageFormat.format(toOpenCorpId, providerAccessToken);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);

        Map<String, Object> params = Maps.newHashMap();
        params.put("corpid", corpId);
        HttpEntity<Map<String, Object>> httpEntity = new HttpEntity<>(params, headers);

        ResponseEntity<OpenCorpId> response = restTemplate.postForEntity(url, httpEntity, OpenCorpId.class);
        OpenCorpId result = response.getBody();
        WeworkException.isSuccess(result);

        // This reads the field off the validated body; for example, a corpId ww1 is logged as "ww1
        // --> " followed by the returned open corp id.
        log.info("get open corpId, {} --> {}", corpId, result.getOpenCorpId());
        return result.getOpenCorpId();
    }

    /**
     * 批量获取对应的服务商openuserId
     *
     * @param userIds 成员userId列表
     * @throws WeworkException
     */
    public OpenUserIds getOpenUserIds(@NonNull String accessToken, @NonNull List<String> userIds) throws WeworkException {
        // This call uses the caller's accessToken, not a provider token, unlike the corp-id and
        // migration calls.
        String url = MessageFormat.format(toOpenUserId, accessToken);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);

        Map<String, Object> params = Maps.newHashMap();
        // All user ids go in one request under userid_list; the method does no batching or
        // deduplication.
        params.put("userid_list", userIds);
        HttpEntity<Map<String, Object>> httpEntity = new HttpEntity<>(params, headers);

        ResponseEntity<OpenUserIds> response = restTemplate.postForEntity(url, httpEntity, OpenUserIds.class);
        OpenUserIds result = response.getBody();
        WeworkException.isSuccess(result);
        return result;
    }

    /**
     * 批量获取对应的服务商openuserId映射, key:userId, value:openUserId
     *
     * @param userIds 成员userId列表
     * @throws WeworkException
     */
    public Map<String, String> getOpenUserIdMap(@NonNull String accessToken, @NonNull List<String> userIds) throws WeworkException {
        log.info("get open userId map, userIds={}", userIds);

        // Failures from the shared request propagate as WeworkException before any map is built.
        OpenUserIds result = getOpenUserIds(accessToken, userIds);
        Map<String, String> idMap = new HashMap<>();
        // A null or empty list yields an empty mutable HashMap, so callers never receive null from
        // this method.
        if (result.getOpenUserIdList() == null || result.getOpenUserIdList().size() == 0) {
            log.warn("open user id list is empty.");
            return idMap;
        }

        // If the list repeats a userId, the later entry overwrites the earlier one. For example,
        // (u1, a) followed by (u1, b) leaves u1 mapped to b.
        for (OpenUserId it : result.getOpenUserIdList()) {
            idMap.put(it.getUserId(), it.getOpenUserId());
        }

        return idMap;
    }

    /**
     * 获取对应的服务商openuserId
     *
     * @param userId 成员userId
     * @throws WeworkException
     */
    public String getOpenUserId(@NonNull String accessToken, @NonNull String userId) throws WeworkException {
        log.info("get open userId, userId={}", userId);

        // The single id is wrapped in a one-element list so the batch request can be reused.
        OpenUserIds result = getOpenUserIds(accessToken, Collections.singletonList(userId));
        // Here an empty result returns null instead of throwing, so callers must handle a missing
        // mapping.
        if (result.getOpenUserIdList() == null || result.getOpenUserIdList().size() == 0) {
            log.warn("open user id list is empty");
            return null;
        }

        // Only the first entry is read, since exactly one userId was requested.
        return result.getOpenUserIdList().get(0).getOpenUserId();
    }


    /**
     * 获取新版externalUserId
     *
     * @throws WeworkException
     */
    public OpenExternalUserIds getNewExternalUserId(@NonNull String accessToken, @NonNull List<String> externalUserIds) throws WeworkException {
        String url = MessageFormat.format(getNewExternalUserId, accessToken);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);

        Map<String, Object> params = Maps.newHashMap();
        // The ids are sent as external_userid_list; the response entries are returned unchanged
        // after the check.
        params.put("external_userid_list", externalUserIds);
        HttpEntity<Map<String, Object>> httpEntity = new HttpEntity<>(params, headers);

        ResponseEntity<OpenExternalUserIds> response = restTemplate.postForEntity(url, httpEntity, OpenExternalUserIds.class);
        OpenExternalUserIds result = response.getBody();
        WeworkException.isSuccess(result);
        return result;
    }


    /**
     * 获取客户群中的新版externalUserId
     *
     * @throws WeworkException
     */
    public OpenExternalUserIds getNewChatExternalUserId(@NonNull String accessToken, @NonNull String chatId, @NonNull List<String> externalUserIds) throws WeworkException {
        String url = MessageFormat.format(getNewChatExternalUserId, accessToken);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);

        Map<String, Object> params = Maps.newHashMap();
        // The group chat id goes alongside the id list, so the conversion is scoped to that chat.
        params.put("chat_id", chatId);
        params.put("external_userid_list", externalUserIds);
        HttpEntity<Map<String, Object>> httpEntity = new HttpEntity<>(params, headers);

        ResponseEntity<OpenExternalUserIds> response = restTemplate.postForEntity(url, httpEntity, OpenExternalUserIds.class);
        OpenExternalUserIds result = response.getBody();
        WeworkException.isSuccess(result);
        return result;
    }


    /**
     * 完成userId与openUserId、externalUserId与openExternalUserId切换
     *
     * @throws WeworkException
     */
    public void finishOpenidMigration(@NonNull String providerAccessToken, @NonNull String corpId, @NonNull Integer agentId, @NonNull List<Integer> openidTypes) throws WeworkException {
        // Like getOpenCorpId, this fills the URL with the provider token rather than a corp token.
        String url = MessageFormat.format(finishOpenidMigration, providerAccessToken);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);

        Map<String, Object> params = Maps.newHashMap();
        params.put("corpid", corpId);
        params.put("agentid", agentId);
        // The list of types is sent under the singular key openid_type, next to corpid and
        // agentid.
        params.put("openid_type", openidTypes);
        HttpEntity<Map<String, Object>> httpEntity = new HttpEntity<>(params, headers);

        // Only the error code is parsed, and the method returns nothing once the check passes.
        ResponseEntity<ErrorCode> response = restTemplate.postForEntity(url, httpEntity, ErrorCode.class);
        ErrorCode result = response.getBody();
        WeworkException.isSuccess(result);
    }

}

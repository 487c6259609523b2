package cn.mirevo.wework.sdk.api;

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
 * 定制化相关接口。
 **/
@Component
public class CustomizedApi {

    private static final Logger log = LoggerFactory.getLogger(CustomizedApi.class);

    /**
     * All requests share the RestTemplate bean qualified as weworkRestTemplate. Its message
     * converters turn the request maps into JSON and the responses into the entity types.
     */
    @Autowired
    @Qualifier("weworkRestTemplate")
    private RestTemplate restTemplate;

    /**
     * Each URL property is a MessageFormat pattern, and every method in this class fills only
     * argument {0}, with the provider or access token. Any further placeholder in a pattern would
     * stay in the URL as literal text, and a literal apostrophe must be doubled.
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
     * 获取定制化授权链接.
     *
     * @param providerAccessToken 服务提供商的凭证，不能为null.
     * @param templateIds 模板 id 列表，不能为null.
     * @param state 自定义参数，可空.
     * @return 定制化授权链接.
     */
    public CustomizedAuthUrl getCustomizedAuthUrl(
            @NonNull String providerAccessToken,
            @NonNull List<String> templateIds,
            String state) {

        log.info("get customized auth url, templateIds={}, state={}", templateIds, state);

        // request url
        String url = MessageFormat.format(getCustomizedAuthUrl, providerAccessToken);

        // request header
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);

        // request body
        Map<String, Object> params = Maps.newHashMap();
        params.put("templateid_list", templateIds);
        // A null state is left out of the body entirely rather than sent as a JSON null. The
        // template list is always sent, even when empty.
        if (state != null) {
            params.put("state", state);
        }

        // request and response
        HttpEntity<Map<String, Object>> request = new HttpEntity<>(params, headers);
        ResponseEntity<CustomizedAuthUrl> response =
                restTemplate.postForEntity(url, request, CustomizedAuthUrl.class);

        // check resp
        CustomizedAuthUrl result = response.getBody();
        WeworkException.isSuccess(result);

        // result
        return result;
    }


    /**
     * id转换.
     * <p>
     * 将原corpid转为open corpid.
     *
     * @param providerAccessToken 服务提供商的凭证，不能为null.
     * @param corpId 待转换的corpid，不能为null.
     * @return 转换后的open corpid.
     */
    public String getOpenCorpId(@NonNull String providerAccessToken, @NonNull String corpId) {
        // Only the corpid is logged. The provider token is carried in the URL instead.
        log.info("get open corpId={}", corpId);

        // request url
        String url = MessageFormat.format(toOpenCorpId, providerAccessToken);
        // request header
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        // request body
        Map<String, Object> params = Maps.newHashMap();
        params.put("corpid", corpId);
        // get request and response
        HttpEntity<Map<String, Object>> request = new HttpEntity<>(params, headers);
        ResponseEntity<OpenCorpId> response = restTemplate.postForEntity(url, request, OpenCorpId.class);
        // check resp
        OpenCorpId result = response.getBody();
        WeworkException.isSuccess(result);

        // result
        log.info("get open corpId, {} --> {}", corpId, result.getOpenCorpId());
        // result is dereferenced only after the isSuccess check on the body.
        return result.getOpenCorpId();
    }

    /**
     * 获取 OpenIds.
     * <p>
     * 将 userid 转为 openuserid.
     *
     * @param accessToken 调⽤接⼝凭证.
     * @param userIds 待转换的 userid.
     * @return userid 与 openuserid 的转换结果.
     */
    public OpenUserIds getOpenUserIds(@NonNull String accessToken, @NonNull List<String> userIds) {
        // request url
        String url = MessageFormat.format(toOpenUserId, accessToken);
        // request header
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        // request body
        Map<String, Object> params = Maps.newHashMap();
        // The whole list goes out in one request and is not split into batches, so the caller's
        // list is sent as given.
        params.put("userid_list", userIds);
        // request and response
        HttpEntity<Map<String, Object>> request = new HttpEntity<>(params, headers);
        ResponseEntity<OpenUserIds> response = restTemplate.postForEntity(url, request, OpenUserIds.class);

        // check response
        OpenUserIds result = response.getBody();
        WeworkException.isSuccess(result);

        return result;
    }

    /**
     * 获取 userid、openUserId 键值对.
     * <p>
     * 见 getOpenUserIds(accessToken, userIds) 方法.
     *
     * @param accessToken 调⽤接⼝凭证.
     * @param userIds 待转换的 userid.
     * @return 包含 userid 和 openuserid 的Map.
     */
    public Map<String, String> getOpenUserIdMap(@NonNull String accessToken, @NonNull List<String> userIds) {
        log.info("get open userId map, userIds={}", userIds);
        // This goes through getOpenUserIds, so the same null checks and isSuccess check apply.
        OpenUserIds result = getOpenUserIds(accessToken, userIds);
        Map<String, String> idMap = new HashMap<>();
        // A null or empty list from the service yields an empty, mutable HashMap, never null.
        if (result.getOpenUserIdList() == null || result.getOpenUserIdList().size() == 0) {
            log.warn("open user id list is empty.");
            return idMap;
        }

        // open user id map
        for (OpenUserId it : result.getOpenUserIdList()) {
            // The map is keyed by the userid echoed in each entry, and if a userid appears twice
            // the later entry wins. Requested ids that the service does not return are simply
            // absent from the map.
            idMap.put(it.getUserId(), it.getOpenUserId());
        }

        return idMap;
    }

    /**
     * 获取 openUserId.
     * <p>
     * 将 userid 转为 openuserid.
     *
     * @param accessToken 调⽤接⼝凭证.
     * @param userId 待转换的userid.
     * @return 转化后的 openUserId，无结果时为null.
     */
    public String getOpenUserId(@NonNull String accessToken, @NonNull String userId) {
        log.info("get open userId, userId={}", userId);
        // The single id is wrapped in a one-element list so the batch call can be reused.
        OpenUserIds result = getOpenUserIds(accessToken, Collections.singletonList(userId));
        if (result.getOpenUserIdList() == null || result.getOpenUserIdList().size() == 0) {
            log.warn("open user id list is empty");
            return null;
        }

        // Only the first entry is read, and any further entries are ignored.
        return result.getOpenUserIdList().get(0).getOpenUserId();
    }

    /**
     * 批量转换外部联系人 userId.
     *
     * @param accessToken token.
     * @param externalUserIds 外部联系人 userId 列表.
     * @return 外部联系人 userId 列表.
     */
    public OpenExternalUserIds getNewExternalUserId(@NonNull String accessToken,
                                                    @NonNull List<String> externalUserIds) {

        // request url
        String url = MessageFormat.format(getNewExternalUserId, accessToken);
        // request header
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        // request body
        Map<String, Object> params = Maps.newHashMap();
        // The key is external_userid_list. The group-chat variant below sends the same key and
        // adds chat_id.
        params.put("external_userid_list", externalUserIds);
        // request and response
        HttpEntity<Map<String, Object>> request = new HttpEntity<>(params, headers);
        ResponseEntity<OpenExternalUserIds> response =
                restTemplate.postForEntity(url, request, OpenExternalUserIds.class);

        // check response
        OpenExternalUserIds result = response.getBody();
        WeworkException.isSuccess(result);

        return result;
    }

    /**
     * 批量转换客户群外部联系人 userId.
     *
     * @param accessToken token.
     * @param chatId 客户群 id.
     * @param externalUserIds 外部联系人 userId 列表.
     * @return 外部联系人 userId 列表.
     */
    public OpenExternalUserIds getNewChatExternalUserId(@NonNull String accessToken,
                                                        @NonNull String chatId,
                                                        @NonNull List<String> externalUserIds) {

        // request url
        String url = MessageFormat.format(getNewChatExternalUserId, accessToken);
        // request header
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        // request body
        Map<String, Object> params = Maps.newHashMap();
        params.put("chat_id", chatId);
        // chat_id and the id list go in one JSON body. The token is the only URL argument.
        params.put("external_userid_list", externalUserIds);
        // request and response
        HttpEntity<Map<String, Object>> request = new HttpEntity<>(params, headers);
        ResponseEntity<OpenExternalUserIds> response =
                restTemplate.postForEntity(url, request, OpenExternalUserIds.class);

        // check response
        OpenExternalUserIds result = response.getBody();
        WeworkException.isSuccess(result);

        return result;
    }

    /**
     * 完成openid升级.
     *
     * @param providerAccessToken 服务商 token.
     * @param corpId 企业corpid.
     * @param agentId 应用agentid.
     * @param openidTypes openid升级的类型列表.
     */
    public void finishOpenidMigration(@NonNull String providerAccessToken,
                                      @NonNull String corpId,
                                      @NonNull Integer agentId,
                                      @NonNull List<Integer> openidTypes) {

        // request url
        String url = MessageFormat.format(finishOpenidMigration, providerAccessToken);
        // request header
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        // request body
        Map<String, Object> params = Maps.newHashMap();
        params.put("corpid", corpId);
        // agentId stays an Integer, so it is written as a JSON number, and openidTypes is written
        // as a JSON array.
        params.put("agentid", agentId);
        params.put("openid_type", openidTypes);
        // request and response
        HttpEntity<Map<String, Object>> request = new HttpEntity<>(params, headers);
        // The service returns only an error code here. The body is read as ErrorCode, and nothing
        // is returned once it passes isSuccess.
        ResponseEntity<ErrorCode> response = restTemplate.postForEntity(url, request, ErrorCode.class);
        ErrorCode result = response.getBody();
        WeworkException.isSuccess(result);
    }

}

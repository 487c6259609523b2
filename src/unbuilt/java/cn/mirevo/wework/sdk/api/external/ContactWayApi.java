/*
 * Calls five endpoints of a remote HTTP API for "contact me" configurations. It lists the members
 * set up for customer contact, and it adds, reads, updates and deletes a configuration. Every
 * method formats its configured URL with the access token, sends the request through the shared
 * weworkRestTemplate and decodes the reply into an entity. That entity goes to
 * WeworkException.isSuccess before anything is read from it. getFollowUserList uses GET with no
 * body, and the other four post JSON. get and delete identify a configuration by a configId
 * string, while create and update send a whole ContactWay.
 */
package cn.mirevo.wework.sdk.api.external;

import cn.mirevo.wework.sdk.entity.ErrorCode;
import cn.mirevo.wework.sdk.entity.external.contactway.ConfigIdResp;
import cn.mirevo.wework.sdk.entity.external.contactway.ContactWay;
import cn.mirevo.wework.sdk.entity.external.contactway.ContactWayResp;
import cn.mirevo.wework.sdk.entity.external.contactway.FollowerUserResp;
import cn.mirevo.wework.sdk.exception.WeworkException;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.NonNull;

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
 * 客户联系“联系我”：获取配置了客户联系功能的成员列表，以及“联系我”方式的新增、获取、更新和删除。
 */
@Component
public class ContactWayApi {

    /**
     * The qualifier selects the "weworkRestTemplate" bean, whose converters serialize the request
     * bodies and map the JSON replies onto the response classes.
     */
    @Autowired
    @Qualifier("weworkRestTemplate")
    private RestTemplate restTemplate;

    /**
     * Each URL field is a MessageFormat pattern from configuration, and these methods fill only
     * its {0} placeholder with the access token.
     */
    @Value("${qyapi.externalcontact.get_follow_user_list}")
    private String getFollowUserListUrl;

    @Value("${qyapi.externalcontact.add_contact_way}")
    private String addContactWayUrl;

    @Value("${qyapi.externalcontact.get_contact_way}")
    private String getContactWayUrl;

    @Value("${qyapi.externalcontact.update_contact_way}")
    private String updateContactWayUrl;

    @Value("${qyapi.externalcontact.del_contact_way}")
    private String delContactWayUrl;

    /**
     * GET request that carries the token only in the URL. The follow-user list is read from the
     * reply after the success check.
     */
    public List<String> getFollowUserList(@NonNull String accessToken) throws WeworkException {
        String url = MessageFormat.format(getFollowUserListUrl, accessToken);
        ResponseEntity<FollowerUserResp> forEntity =
                restTemplate.getForEntity(url, FollowerUserResp.class);
        FollowerUserResp result = forEntity.getBody();
        WeworkException.isSuccess(result);
        return result.getFollowUser();
    }

    public ContactWay get(@NonNull String accessToken, @NonNull String configId) throws WeworkException {
        String url = MessageFormat.format(getContactWayUrl, accessToken);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);

        // A one-key map, so the request JSON is {"config_id": "<configId>"}; delete builds the
        // same shape for its own URL.
        Map<String, Object> params = new HashMap<>();
        params.put("config_id", configId);

        HttpEntity<Map<String, Object>> httpEntity = new HttpEntity<Map<String, Object>>(params, headers);

        ResponseEntity<ContactWayResp> forEntity =
                restTemplate.postForEntity(url, httpEntity, ContactWayResp.class);

        ContactWayResp result = forEntity.getBody();
        WeworkException.isSuccess(result);
        return result.getContactWay();
    }

    /**
     * Returns the whole ConfigIdResp rather than a single field, leaving the caller to read what
     * the create call returned.
     */
    public ConfigIdResp create(@NonNull String accessToken, @NonNull ContactWay params) throws WeworkException {
        String url = MessageFormat.format(addContactWayUrl, accessToken);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);

        // The ContactWay entity is serialized as it is, so every field it exposes goes into the
        // JSON body.
        HttpEntity<ContactWay> httpEntity = new HttpEntity<>(params, headers);

        ResponseEntity<ConfigIdResp> forEntity =
                restTemplate.postForEntity(url, httpEntity, ConfigIdResp.class);

        ConfigIdResp result = forEntity.getBody();
        WeworkException.isSuccess(result);
        return result;
    }

    public void update(@NonNull String accessToken, @NonNull ContactWay contactWay) throws WeworkException {
        String url = MessageFormat.format(updateContactWayUrl, accessToken);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);

        HttpEntity<ContactWay> httpEntity = new HttpEntity<ContactWay>(contactWay, headers);

        // The reply is decoded only as ErrorCode because no data is expected back.
        ResponseEntity<ErrorCode> forEntity =
                restTemplate.postForEntity(url, httpEntity, ErrorCode.class);

        ErrorCode result = forEntity.getBody();
        // Nothing is returned, so the outcome a caller sees is whatever WeworkException.isSuccess
        // does with this ErrorCode.
        WeworkException.isSuccess(result);
    }

    public void delete(@NonNull String accessToken, @NonNull String configId) throws WeworkException {
        String url = MessageFormat.format(delContactWayUrl, accessToken);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);

        Map<String, Object> params = new HashMap<>();
        params.put("config_id", configId);

        HttpEntity<Map<String, Object>> httpEntity = new HttpEntity<Map<String, Object>>(params, headers);
        // Same body shape as get, but posted to the delete URL and decoded as a bare ErrorCode.
        ResponseEntity<ErrorCode> forEntity =
                restTemplate.postForEntity(url, httpEntity, ErrorCode.class);
        ErrorCode result = forEntity.getBody();
        WeworkException.isSuccess(result);
    }

}

/*
 * Wraps the enterprise WeChat "contact way" endpoints as a Spring bean. It lists the members who
 * have customer contact enabled, and reads, creates, updates and deletes one contact-way
 * configuration. Every method puts the access token into a configured MessageFormat URL pattern
 * and sends the call through the shared restTemplate. The decoded body goes to isSuccess before
 * anything is returned. The read calls unwrap one payload field, create returns the whole
 * response, and update and delete return nothing. Apart from the injected template and URL
 * patterns, no state is kept between calls.
 */
package cn.mirevo.wework.sdk.api.external;

import static cn.mirevo.wework.sdk.exception.WeworkException.isSuccess;

import cn.mirevo.wework.sdk.annotation.GenAsync;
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

@Component
public class ContactWayApi {

    /**
     * Selects the RestTemplate bean named weworkRestTemplate, the same qualifier the other API
     * classes here use, instead of any other RestTemplate in the context.
     */
    @Autowired
    @Qualifier("weworkRestTemplate")
    private RestTemplate restTemplate;

    /**
     * Each URL field holds a pattern read from configuration. At call time MessageFormat.format
     * substitutes the access token as argument 0, so the pattern is expected to carry a {0} slot
     * for it.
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
     * 获取配置了客户联系功能的成员列表
     *
     * @param accessToken access_token
     * @return userIds 有配置的员工userId列表
     * @throws WeworkException 微信接口故障
     */
    public List<String> getFollowUserList(@NonNull String accessToken) throws WeworkException {
        String url = MessageFormat.format(getFollowUserListUrl, accessToken);

        // A plain GET with no request body. The token in the URL is the only input, and the JSON
        // reply is mapped into FollowerUserResp.
        ResponseEntity<FollowerUserResp> forEntity = this.restTemplate.getForEntity(url, FollowerUserResp.class);
        FollowerUserResp result = forEntity.getBody();
        isSuccess(result);
        // Only the user id list is handed back, and the rest of the response object is dropped
        // after the check.
        return result.getFollowUser();
    }

    /**
     * 获取ContactWayId对应的联系方式的配置
     *
     * @param accessToken access_token
     * @param configId    contact_way联系方式的配置id
     * @return 联系方式配置信息
     * @throws WeworkException 微信接口异常
     */
    public ContactWay get(@NonNull String accessToken, @NonNull String configId) throws WeworkException {
        String url = MessageFormat.format(getContactWayUrl, accessToken);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        Map<String, Object> params = new HashMap<>();
        // config_id is the only key in the JSON body, so exactly one configuration is selected.
        params.put("config_id", configId);

        HttpEntity<Map<String, Object>> httpEntity = new HttpEntity<>(params, headers);
        // The map is serialized as the JSON request body under the application/json UTF-8 content
        // type set above.
        ResponseEntity<ContactWayResp> forEntity = restTemplate.postForEntity(url, httpEntity,
                ContactWayResp.class);
        ContactWayResp result = forEntity.getBody();
        isSuccess(result);
        // Unwraps the nested contact-way object. The outer response wrapper is not returned.
        return result.getContactWay();
    }

    /**
     * 配置授权成员的联系方式
     *
     * @param accessToken access_token
     * @param params      联系方式参数
     * @throws WeworkException
     */
    @GenAsync
    public ConfigIdResp create(@NonNull String accessToken, @NonNull ContactWay params) throws WeworkException {
        String url = MessageFormat.format(addContactWayUrl, accessToken);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);

        // The ContactWay object itself is serialized as the body, so its property names become the
        // JSON keys the server receives.
        HttpEntity<ContactWay> httpEntity = new HttpEntity<>(params, headers);

        ResponseEntity<ConfigIdResp> forEntity = restTemplate.postForEntity(url, httpEntity, ConfigIdResp.class);
        ConfigIdResp result = forEntity.getBody();
        isSuccess(result);
        // Returns the whole ConfigIdResp rather than a single field, so the caller reads the new
        // configuration's id from it.
        return result;
    }

    /**
     * 更新企微平台配置的活码
     *
     * @param accessToken access_token
     * @param contactWay
     * @throws WeworkException
     */
    @GenAsync
    public void update(@NonNull String accessToken, @NonNull ContactWay contactWay) throws WeworkException {
        String url = MessageFormat.format(updateContactWayUrl, accessToken);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);

        // The same ContactWay type as create is sent. Since no separate id argument exists, the
        // configuration to change is identified by fields inside contactWay.
        HttpEntity<ContactWay> httpEntity = new HttpEntity<>(contactWay, headers);

        // Only an ErrorCode is decoded, because an update yields no payload to return.
        ResponseEntity<ErrorCode> forEntity = restTemplate.postForEntity(url, httpEntity, ErrorCode.class);
        ErrorCode result = forEntity.getBody();
        isSuccess(result);
    }

    /**
     * 删除企微平台配置的活码
     *
     * @param accessToken access_token
     * @param configId
     * @throws WeworkException
     */
    @GenAsync
    public void delete(@NonNull String accessToken, @NonNull String configId) throws WeworkException {
        String url = MessageFormat.format(delContactWayUrl, accessToken);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);

        Map<String, Object> params = new HashMap<>();
        // As in get, config_id is the sole key, naming the configuration to remove.
        params.put("config_id", configId);
        HttpEntity<Map<String, Object>> httpEntity = new HttpEntity<>(params, headers);
        ResponseEntity<ErrorCode> forEntity = restTemplate.postForEntity(url, httpEntity, ErrorCode.class);

        ErrorCode result = forEntity.getBody();
        isSuccess(result);
    }


}

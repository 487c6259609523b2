/*
 * Calls OAuth2 user-identity endpoints through the RestTemplate bean named weworkRestTemplate,
 * with each URL taken from a qyapi.oauth2 property and filled in by MessageFormat.
 * getSuiteAuthorizeUrl only builds a link. The two userinfo methods exchange a code by GET, and
 * the two userdetail methods exchange a user ticket by POST with a JSON body. All four network
 * methods map the response body into an entity and pass it to WeworkException.isSuccess before
 * returning it.
 */
package cn.mirevo.wework.sdk.api;

import cn.mirevo.wework.sdk.annotation.GenIgnore;
import cn.mirevo.wework.sdk.entity.oauth2.UserDetail;
import cn.mirevo.wework.sdk.entity.oauth2.Userdetail3rd;
import cn.mirevo.wework.sdk.entity.oauth2.Userinfo;
import cn.mirevo.wework.sdk.entity.oauth2.Userinfo3rd;
import cn.mirevo.wework.sdk.enums.SnsapiScope;
import cn.mirevo.wework.sdk.exception.WeworkException;

import com.google.common.collect.Maps;

import java.text.MessageFormat;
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
public class WwOauth2Api {
    /**
     * The qualifier selects that named RestTemplate bean rather than any other registered
     * RestTemplate.
     */
    @Autowired
    @Qualifier("weworkRestTemplate")
    private RestTemplate restTemplate;

    /**
     * Filled by MessageFormat with {0} appId, {1} redirectUri, {2} the scope value and {3} state,
     * in getSuiteAuthorizeUrl's argument order.
     */
    @Value("${qyapi.oauth2.suite_authorize}")
    private String wwSuiteAuthorizeUrl;

    /**
     * Filled with {0} the suite access token and {1} the code.
     */
    @Value("${qyapi.oauth2.get_userinfo_3rd}")
    private String wwGetUserinfo3rd;

    @Value("${qyapi.oauth2.get_userinfo}")
    private String wwGetUserinfo;

    /**
     * Only {0}, the suite access token, goes into the URL; the ticket travels in the POST body.
     */
    @Value("${qyapi.oauth2.get_userdetail_3rd}")
    private String wwGetUserdetail3rd;

    @Value("${qyapi.oauth2.get_userinfo_detail}")
    private String wwGetUserdetail;

    /**
     * 获取第三方应用授权链接
     * @param appId 服务商的corpid 或第三方应用自身的suiteid
     * @param redirectUri 授权后回调地址
     * @param scope snsapi_base和snsapi_privateinfo
     * @param state 重定向后会带上state参数
     * @param agentId 授权方构建的自建应用的应用id
     * @return 返回该用户所属企业获取的授权链接
     */
    @GenIgnore
    public String getSuiteAuthorizeUrl(String appId, String redirectUri, SnsapiScope scope,
                                 String state, String agentId) {
        // MessageFormat inserts arguments without URL-encoding and treats single quotes in the
        // template as quoting, so redirectUri must arrive already encoded.
        String url = MessageFormat.format(this.wwSuiteAuthorizeUrl,
                appId, redirectUri, scope.getValue(), state);
        if (agentId != null) {
            // Example: agentId "1000002" appends "&agentid=1000002#wechat_redirect"; a null
            // agentId appends nothing, so any fragment must then come from the template.
            url = url + "&agentid="+agentId+"#wechat_redirect";
        }
        return url;
    }

    /**
     * 利用code换取用户身份信息,获取用户所属的企业corpid和user id
     * @param  code:通过上一步生成的链接，重定向后会带上code与state两个参数
     * @return 用户所属企业的corpid和员工的userid
     */
    public Userinfo3rd getUserinfo3rd(@NonNull String suiteAccessToken, @NonNull String code) throws WeworkException {
        // 构造请求URL且执行
        String url = MessageFormat.format(this.wwGetUserinfo3rd, suiteAccessToken, code);
        // A GET whose JSON response is mapped straight onto Userinfo3rd.
        ResponseEntity<Userinfo3rd> response = restTemplate.getForEntity(url, Userinfo3rd.class);
        // 解析结果，以成功或抛异常返回
        Userinfo3rd result = response.getBody();
        // The body passes through WeworkException.isSuccess before it reaches the caller.
        WeworkException.isSuccess(result);
        return result;
    }

    /**
     * 利用code换取用户身份信息,获取用户所属的企业corpid和user id
     * @param accessToken token
     * @param code 同getUserinfo3rd
     * @return 返回的信息和getUserinfo3rd差不多
     * @throws WeworkException wework exception
     */
    public Userinfo getUserinfo(@NonNull String accessToken, @NonNull String code) throws WeworkException {
        // 构造请求URL且执行
        String url = MessageFormat.format(this.wwGetUserinfo, accessToken, code);
        // Same flow as getUserinfo3rd, but with a corp access token filled into the get_userinfo
        // template.
        ResponseEntity<Userinfo> responseEntity = restTemplate.getForEntity(url, Userinfo.class);
        // 解析结果，以成功或抛异常返回
        Userinfo result = responseEntity.getBody();
        WeworkException.isSuccess(result);
        return result;
    }

    /**
     * 使用user_ticket获取第三方应用的成员详情
     * @param suiteAccessToken 应用凭证
     * @param userTicket 成员票据，用于获取高权限的用户信息
     * @return 返回成员的身份信息
     * @throws WeworkException wework exception
     */
    public Userdetail3rd getUserdetail3rd(@NonNull String suiteAccessToken, @NonNull String userTicket) throws WeworkException {
        // 构造请求URL
        String url = MessageFormat.format(this.wwGetUserdetail3rd, suiteAccessToken);
        // 设置请求的header
        HttpHeaders headers = new HttpHeaders();
        // Marks the body as application/json with UTF-8, so the endpoint reads the map below as
        // JSON.
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        // 设置请求的参数
        Map<String, Object> params = Maps.newHashMap();
        params.put("user_ticket", userTicket);
        // Spring serializes the map as the JSON object {"user_ticket": userTicket}.
        HttpEntity<Map<String, Object>> request = new HttpEntity<>(params, headers);
        // 执行请求
        ResponseEntity<Userdetail3rd> response = restTemplate.postForEntity(url, request, Userdetail3rd.class);
        // 解析结果，以成功或抛异常返回
        Userdetail3rd result = response.getBody();
        WeworkException.isSuccess(result);
        return result;
    }

    /**
     * 使用user_ticket获取成员详情
     * @param accessToken accessToken
     * @param userTicket 成员票据
     * @return 企业成员的详细信息
     */
    public UserDetail getUserdetail(@NonNull String accessToken, @NonNull String userTicket) throws WeworkException {
        // 构造请求URL
        String url = MessageFormat.format(this.wwGetUserdetail, accessToken);
        // 设置请求的header
        HttpHeaders headers = new HttpHeaders();
        // Same request shape as getUserdetail3rd, sent to the get_userinfo_detail template filled
        // with a corp access token.
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        // 设置请求的参数
        Map<String, Object> params = Maps.newHashMap();
        params.put("user_ticket", userTicket);
        HttpEntity<Map<String, Object>> request = new HttpEntity<>(params, headers);
        // 执行请求
        ResponseEntity<UserDetail> response = restTemplate.postForEntity(url, request, UserDetail.class);
        // 解析结果，以成功或抛异常返回
        UserDetail result = response.getBody();
        WeworkException.isSuccess(result);
        return result;
    }
}

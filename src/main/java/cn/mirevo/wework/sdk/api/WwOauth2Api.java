/*
 * Builds the authorization page URL and trades an authorization code or user_ticket for user data,
 * in two forms: one takes a suite access token and the other a company access token. Each URL
 * comes from a configured MessageFormat template, and every exchange method passes the parsed body
 * to WeworkException.isSuccess before returning it. The usual order is getSuiteAuthorizeUrl first,
 * then a getUserinfo call with the code returned to the redirect, then a getUserdetail call with
 * the user_ticket from that response.
 */
package cn.mirevo.wework.sdk.api;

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

/** 网页授权 */
@Component
public class WwOauth2Api {
  /**
   * This is the same named RestTemplate bean used by the material calls, so its JSON converters
   * decode every response type here.
   */
  @Autowired
  @Qualifier("weworkRestTemplate")
  private RestTemplate restTemplate;
  @Value("${qyapi.oauth2.suite_authorize}")
  private String wwSuiteAuthorizeUrl;
  @Value("${qyapi.oauth2.get_userinfo_3rd}")
  private String wwGetUserinfo3rd;
  @Value("${qyapi.oauth2.get_userinfo}")
  private String wwGetUserinfo;
  @Value("${qyapi.oauth2.get_userdetail_3rd}")
  private String wwGetUserdetail3rd;
  @Value("${qyapi.oauth2.get_userinfo_detail}")
  private String wwGetUserdetail;

  /**
   * 构造第三方应用获取code的URL
   *
   * @param appId 服务商应用ID
   * @param redirectUri 授权后重定向的回调地址
   * @param scope {@link cn.mirevo.wework.sdk.enums.SnsapiScope}
   * @param state 重定向后会带上state参数
   * @param agentId 应用agentid，非空时拼接到URL中
   * @return url 授权页面地址
   */
  public String getSuiteAuthorizeUrl(String appId, String redirectUri, SnsapiScope scope,
      String state, String agentId) {
    // The four placeholders receive the appId, the redirectUri exactly as passed, the enum
    // constant's name, and state, in that order.
    String url = MessageFormat.format(wwSuiteAuthorizeUrl, appId, redirectUri, scope.name(), state);
    // When agentId is null, the formatted URL is returned as it stands and nothing is appended
    // after it, including the #wechat_redirect fragment.
    if (agentId != null) {
      url = url + "&agentid=" + agentId + "#wechat_redirect";
    }
    return url;
  }

  /**
   * 使用code换取用户id、user_ticket
   *
   * @param suiteAccessToken 第三方应用的suite_access_token
   * @param code {@link cn.mirevo.wework.sdk.api.WwOauth2Api#getSuiteAuthorizeUrl(String, String,
   *     SnsapiScope, String, String)} 回调地址中返回的code
   * @return {@link Userinfo3rd}
   * @throws WeworkException 企业微信返回异常
   */
  public Userinfo3rd getUserinfo3rd(@NonNull String suiteAccessToken, @NonNull String code)
      throws WeworkException {
    // Both the token and the code travel in the query string, so this is a plain GET with no
    // request body.
    String url = MessageFormat.format(wwGetUserinfo3rd, suiteAccessToken, code);
    ResponseEntity<Userinfo3rd> response = restTemplate.getForEntity(url, Userinfo3rd.class);
    Userinfo3rd result = response.getBody();
    WeworkException.isSuccess(result);
    return result;
  }

  /**
   * 使用code换取用户的userId
   *
   * @param accessToken 企业的accessToken
   * @param code {@link cn.mirevo.wework.sdk.api.WwOauth2Api#getSuiteAuthorizeUrl(String, String,
   *     SnsapiScope, String, String)} 回调地址中返回的code
   * @return {@link Userinfo}
   */
  public Userinfo getUserinfo(@NonNull String accessToken, @NonNull String code) {
    String url = MessageFormat.format(wwGetUserinfo, accessToken, code);
    ResponseEntity<Userinfo> responseEntity =
        restTemplate.getForEntity(url, Userinfo.class);
    Userinfo result = responseEntity.getBody();
    WeworkException.isSuccess(result);
    return result;
  }

  /**
   * 使用user_ticket换取用户的敏感信息
   *
   * @param suiteAccessToken 应用的suiteAccessToken
   * @param userTicket 用户的user_ticket
   * @return {@link Userdetail3rd}
   * @throws WeworkException 企业微信返回异常
   */
  public Userdetail3rd getUserdetail3rd(@NonNull String suiteAccessToken, @NonNull String userTicket)
      throws WeworkException {
    // Only the token goes into the URL; the ticket is sent as the JSON body {"user_ticket": ...}.
    String url = MessageFormat.format(wwGetUserdetail3rd, suiteAccessToken);
    HttpHeaders headers = new HttpHeaders();
    headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
    Map<String, Object> params = Maps.newHashMap();
    params.put("user_ticket", userTicket);
    HttpEntity<Map<String, Object>> request = new HttpEntity<>(params, headers);
    ResponseEntity<Userdetail3rd> response =
        restTemplate.postForEntity(url, request, Userdetail3rd.class);
    Userdetail3rd result = response.getBody();
    WeworkException.isSuccess(result);
    return result;
  }

  /**
   * 使用user_ticket换取用户的敏感信息
   *
   * @param accessToken 企业的accessToken
   * @param userTicket 用户的user_ticket
   * @return {@link UserDetail}
   * @throws WeworkException 企业微信返回异常
   */
  public UserDetail getUserdetail(@NonNull String accessToken, @NonNull String userTicket)
      throws WeworkException {
    // Works like getUserdetail3rd, except that it uses the company access token and its own
    // template and returns UserDetail.
    String url = MessageFormat.format(wwGetUserdetail, accessToken);
    HttpHeaders headers = new HttpHeaders();
    headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
    Map<String, Object> params = Maps.newHashMap();
    params.put("user_ticket", userTicket);
    HttpEntity<Map<String, Object>> request = new HttpEntity<>(params, headers);
    ResponseEntity<UserDetail> response =
        restTemplate.postForEntity(url, request, UserDetail.class);
    UserDetail result = response.getBody();
    WeworkException.isSuccess(result);
    return result;
  }
}

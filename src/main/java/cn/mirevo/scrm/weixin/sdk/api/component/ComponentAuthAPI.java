/*
 * Drives a third-party platform authorization exchange over RestTemplate. Most methods follow one
 * pattern: they put the caller's values into a HashMap and send it as a JSON POST to a configured
 * endpoint whose MessageFormat pattern receives the access token as {0}. They then pass the
 * decoded body to WeixinException.isSuccess and return it. componentAccessToken posts to its URL
 * unchanged because it takes no token, and loginPage and bindcomponent make no request and only
 * fill a URL pattern. callBackAuthCode reads a parameter from an incoming servlet request, and no
 * mutable state is shared between calls.
 */
package cn.mirevo.scrm.weixin.sdk.api.component;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;
import cn.mirevo.scrm.weixin.sdk.entity.component.AccessToken;
import cn.mirevo.scrm.weixin.sdk.entity.component.AuthInfoResp;
import cn.mirevo.scrm.weixin.sdk.entity.component.AuthorizerInfoResp;
import cn.mirevo.scrm.weixin.sdk.entity.component.AuthorizerOption;
import cn.mirevo.scrm.weixin.sdk.entity.component.AuthorizerToken;
import cn.mirevo.scrm.weixin.sdk.entity.component.PreAuthCode;
import cn.mirevo.scrm.weixin.sdk.exception.WeixinException;

import com.google.common.collect.Maps;

import java.text.MessageFormat;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import lombok.NonNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.web.client.RestTemplate;

@Component
public class ComponentAuthAPI {
    private static final Logger log = LoggerFactory.getLogger(ComponentAuthAPI.class);

    @Autowired
    private RestTemplate restTemplate;

    /**
     * Endpoint patterns come from configuration. Every one except wxComponentAccessToken is passed
     * through MessageFormat, so a literal apostrophe in those patterns would be treated as a
     * quote.
     */
    @Value("${wx.component.access.token}")
    private String wxComponentAccessToken;
    @Value("${wx.component.preAuthCode}")
    private String wxComponentPreAuthCode;
    @Value("${wx.component.loginpage}")
    private String wxComponentLoginPage;
    @Value("${wx.component.bindcomponent}")
    private String wxComponentBindComponent;
    @Value("${wx.component.apiQueryAuth}")
    private String wxComponentApiQueryAuth;
    @Value("${wx.component.apiGetAuthorizerInfo}")
    private String wxComponentApiGetAuthorizerInfo;
    @Value("${wx.component.apiAuthorizerToken}")
    private String wxComponentApiAuthorizerToken;
    @Value("${wx.component.apiGetAuthorizerOption}")
    private String wxComponentApiGetAuthorizerOption;
    @Value("${wx.component.apiSetAuthorizerOption}")
    private String wxComponentApiSetAuthorizerOption;

    /**
     * Returns the auth_code parameter of the incoming request, or null when the request has no
     * such parameter; nothing is validated here.
     */
    public String callBackAuthCode(@NonNull HttpServletRequest request){
        return request.getParameter("auth_code");
    }

    /**
     * The three credentials go in the JSON body and not the URL, so the configured URL is used as
     * is, without formatting.
     */
    public AccessToken componentAccessToken(@NonNull String appId, @NonNull String appSecret, @NonNull String verifyTicket) throws WeixinException {
        AccessToken result;
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        ResponseEntity<AccessToken> response = null;
        Map<String, Object> params = Maps.newHashMap();
        params.put("component_appid", appId);
        params.put("component_appsecret", appSecret);
        params.put("component_verify_ticket", verifyTicket);
        HttpEntity<Map<String, Object>> request = new HttpEntity<>(params, headers);
        // RestTemplate writes the map as a JSON object whose keys are exactly the strings put
        // above, for example component_appid mapped to appId.
        response = restTemplate.postForEntity(wxComponentAccessToken, request, AccessToken.class);

        result = response.getBody();
        WeixinException.isSuccess(result);
        return result;
    }

    /**
     * Only the component app id goes in the body; the token travels in the URL through {0}.
     */
    public PreAuthCode preAuthCode(@NonNull String accessToken,@NonNull String componetAppId) throws WeixinException {
        PreAuthCode result;
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        ResponseEntity<PreAuthCode> response = null;
        Map<String, Object> params = Maps.newHashMap();
        params.put("component_appid", componetAppId);

        String url = MessageFormat.format(wxComponentPreAuthCode, accessToken);

        HttpEntity<Map<String, Object>> request = new HttpEntity<>(params, headers);
        response = restTemplate.postForEntity(url, request, PreAuthCode.class);

        result = response.getBody();
        WeixinException.isSuccess(result);
        return result;
    }

    /**
     * Builds a browser URL without any HTTP call: componentAppId, preAuthCode, redirectUri and
     * authType fill {0} to {3} in that order. redirectUri is inserted as given, with no URL
     * encoding here. authType is formatted as a locale-aware number, so 3 becomes "3", while a
     * value such as 1000 would gain a grouping separator in many locales.
     */
    public String loginPage(@NonNull String componentAppId, @NonNull String preAuthCode, @NonNull String redirectUri, int authType){
        return MessageFormat.format(wxComponentLoginPage, componentAppId, preAuthCode, redirectUri, authType);
    }

    /**
     * Same shape as loginPage with a different pattern: appId fills {0}, then preAuthCode,
     * redirectUri and authType fill {1} to {3}.
     */
    public String bindcomponent(@NonNull String appId, @NonNull String preAuthCode, @NonNull String redirectUri, int authType){
        return MessageFormat.format(wxComponentBindComponent, appId, preAuthCode, redirectUri, authType);
    }

    /**
     * Exchanges an authorization code, such as the one callBackAuthCode returns, together with the
     * component app id in a single JSON POST.
     */
    public AuthInfoResp apiQueryAuth(@NonNull String accessToken, @NonNull String componetAppId, @NonNull String authorizationCode){
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        ResponseEntity<AuthInfoResp> response = null;
        Map<String, Object> params = Maps.newHashMap();
        params.put("component_appid", componetAppId);
        params.put("authorization_code", authorizationCode);

        String url = MessageFormat.format(wxComponentApiQueryAuth, accessToken);

        HttpEntity<Map<String, Object>> request = new HttpEntity<>(params, headers);
        response = restTemplate.postForEntity(url, request, AuthInfoResp.class);
        // The body is logged before WeixinException.isSuccess sees it, so it is recorded whatever
        // that check does; getBody returns the same stored object both times.
        log.info("apiQueryAuth result={}", response.getBody());

        AuthInfoResp result = response.getBody();
        WeixinException.isSuccess(result);
        return result;
    }

    public AuthorizerInfoResp apiGetAuthorizerInfo(@NonNull String accessToken, @NonNull String componetAppId, @NonNull String authorierAppId) throws WeixinException {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        ResponseEntity<AuthorizerInfoResp> response = null;
        Map<String, Object> params = Maps.newHashMap();
        params.put("component_appid", componetAppId);
        params.put("authorizer_appid", authorierAppId);

        String url = MessageFormat.format(wxComponentApiGetAuthorizerInfo, accessToken);

        HttpEntity<Map<String, Object>> request = new HttpEntity<>(params, headers);
        response = restTemplate.postForEntity(url, request, AuthorizerInfoResp.class);

        AuthorizerInfoResp result = response.getBody();
        // Logged before the success check, so the reply reaches the log regardless of how
        // WeixinException.isSuccess treats it.
        log.info("apiGetAuthorizerInfo with result={}", result);
        WeixinException.isSuccess(result);
        return result;
    }

    /**
     * 获取授权方的接口调用凭据
     * @param accessToken 开放平台AccessToken
     * @param componentAppId 开放平台appId
     * @param authAppId 公众号appid
     * @param refreshToken 刷新公众号token
     * @return
     * @throws WeixinException
     */
    public AuthorizerToken refreshAuthorizerToken(@NonNull String accessToken, @NonNull String componentAppId, @NonNull String authAppId, @NonNull String refreshToken) throws WeixinException {
        // All four arguments pass Lombok null checks only; empty strings are not rejected here and
        // go to the server as they are.
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        ResponseEntity<AuthorizerToken> response = null;
        Map<String, Object> params = Maps.newHashMap();
        params.put("component_appid", componentAppId);
        params.put("authorizer_appid", authAppId);
        params.put("authorizer_refresh_token", refreshToken);

        String url = MessageFormat.format(wxComponentApiAuthorizerToken, accessToken);

        HttpEntity<Map<String, Object>> request = new HttpEntity<>(params, headers);
        response = restTemplate.postForEntity(url, request, AuthorizerToken.class);

        AuthorizerToken result = response.getBody();
        WeixinException.isSuccess(result);
        return result;
    }

    public AuthorizerOption getAuthorizerOption(@NonNull String accessToken, @NonNull String componentId, @NonNull String authorizerAppId, @NonNull String optionName) throws WeixinException {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        ResponseEntity<AuthorizerOption> response = null;
        Map<String, Object> params = Maps.newHashMap();
        params.put("component_appid", componentId);
        params.put("authorizer_appid", authorizerAppId);
        // option_name selects which setting is read; setAuthorizerOption sends the same three keys
        // plus option_value.
        params.put("option_name", optionName);

        String url = MessageFormat.format(wxComponentApiGetAuthorizerOption, accessToken);

        HttpEntity<Map<String, Object>> request = new HttpEntity<>(params, headers);
        response = restTemplate.postForEntity(url, request, AuthorizerOption.class);

        AuthorizerOption result = response.getBody();
        WeixinException.isSuccess(result);
        return result;
    }

    /**
     * Returns nothing: the ErrorCode reply is only handed to WeixinException.isSuccess, so a
     * caller learns of a failed update only through whatever that method does.
     */
    public void setAuthorizerOption(@NonNull String accessToken, @NonNull String componentId, @NonNull String authorizerAppId, @NonNull String optionName, @NonNull String optionValue) throws WeixinException {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        ResponseEntity<ErrorCode> response = null;
        Map<String, Object> params = Maps.newHashMap();
        params.put("component_appid", componentId);
        params.put("authorizer_appid", authorizerAppId);
        params.put("option_name", optionName);
        params.put("option_value", optionValue);

        String url = MessageFormat.format(wxComponentApiSetAuthorizerOption, accessToken);

        HttpEntity<Map<String, Object>> request = new HttpEntity<>(params, headers);
        response = restTemplate.postForEntity(url, request, ErrorCode.class);

        ErrorCode result = response.getBody();
        WeixinException.isSuccess(result);
    }
}

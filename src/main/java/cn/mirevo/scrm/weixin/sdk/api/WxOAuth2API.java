/*
 * Spring bean that builds web-authorization page URLs and calls the token and user-info endpoints,
 * both for an account directly and through a third-party component app. URL templates come from
 * configuration and are filled positionally with MessageFormat. The two page-URL builders only
 * format a string. The other methods issue GET requests through the shared RestTemplate and hand
 * the parsed body to WeixinException.isSuccess. The numbered steps in the method comments give the
 * intended order: build the page URL, exchange the returned code for a token, then refresh, check
 * or fetch user info with it.
 */
package cn.mirevo.scrm.weixin.sdk.api;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;
import cn.mirevo.scrm.weixin.sdk.entity.sns.SnsAccessToken;
import cn.mirevo.scrm.weixin.sdk.entity.sns.SnsUserinfo;
import cn.mirevo.scrm.weixin.sdk.exception.WeixinException;

import java.text.MessageFormat;

import lombok.NonNull;
import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.web.client.RestTemplate;

/**
 * 网页授权的api
 */
@Slf4j
@Component
public class WxOAuth2API {

    @Autowired
    private RestTemplate restTemplate;

    //用户同意授权，获取code
    @Value("${wx.oauth2.get_code}")
    private String wxOAuth2GetCode;

    //用户同意授权，代授权方获取code
    @Value("${wx.component.oauth2.get_code}")
    private String wxComponentOAuth2GetCode;

    //通过code换取网页授权access_token
    @Value("${wx.oauth2.access_token}")
    private String wxOAuth2AccessToken;

    //第三方平台中通过code换取网页授权access_token
    @Value("${wx.component.oauth2.access_token}")
    private String wxComponentOauth2AccessToken;

    //刷新access_token（如果需要）
    @Value("${wx.oauth2.refresh_token}")
    private String wxOAuth2RefreshToken;

    //检验授权凭证（access_token）是否有效
    @Value("${wx.oauth2.auth}")
    private String wxOAuth2Auth;

    //拉取用户信息(需scope为 snsapi_userinfo)
    @Value("${wx.oauth2.user_info}")
    private String wxOAuth2Userinfo;

    /**
     * 第一步：用户同意授权，获取code
     */
    public String getOauthPageUrl(@NonNull String appId, @NonNull String redirectUrl, @NonNull String scope, String state) {

        log.info("generate oauth page url with appId={}, scope={}, state={}", appId, scope, state);

        // No request is made; the four arguments fill {0} to {3} in order. state is not
        // null-checked, and MessageFormat renders a null argument as the text "null". redirectUrl
        // is inserted as given, without URL encoding.
        return MessageFormat.format(wxOAuth2GetCode, appId, redirectUrl, scope, state);
    }

    /**
     * 第三方平台-第一步：授权方扫码，获取code
     */
    public String getComponentOauthPageUrl(@NonNull String appId, @NonNull String redirectUrl, @NonNull String scope, String state,@NonNull String componentAppId) {

        log.info("generate oauth page url with appId={}, scope={}, state={}, redirectUrl={}", appId, scope, state, redirectUrl);

        // Same as getOauthPageUrl plus componentAppId as {4}; the finished URL is logged before it
        // is returned.
        String wxUrl = MessageFormat.format(wxComponentOAuth2GetCode, appId, redirectUrl, scope, state, componentAppId);

        log.info("login page url{}",wxUrl);

        return wxUrl;
    }

    /**
     * 第二步：通过code换取网页授权access_token
     */
    public SnsAccessToken accessToken(@NonNull String appId, @NonNull String appSecret, @NonNull String code) throws WeixinException {

        log.info("get sns access token with code={}", code);

        // Placeholders are appId {0}, appSecret {1}, code {2}. Swapping arguments would put the
        // secret in another query slot.
        String url = MessageFormat.format(wxOAuth2AccessToken, appId, appSecret, code);

        ResponseEntity<SnsAccessToken> response = this.restTemplate.getForEntity(url, SnsAccessToken.class);

        SnsAccessToken result = response.getBody();
        WeixinException.isSuccess(result);
        return result;
    }

    /**
     * 第三方平台-第二步：通过code换取网页授权access_token
     */
    public SnsAccessToken getComponentAccessToken(@NonNull String appId, @NonNull String code,@NonNull String componentAppId,@NonNull String componentToken) throws WeixinException {

        log.info("get sns access token with code={}", code);

        // Placeholder order is appId, code, componentAppId, componentToken; no app secret is
        // passed here, and the component token is sent instead.
        String url = MessageFormat.format(wxComponentOauth2AccessToken, appId, code, componentAppId, componentToken);

        ResponseEntity<SnsAccessToken> response = this.restTemplate.getForEntity(url, SnsAccessToken.class);

        SnsAccessToken result = response.getBody();
        WeixinException.isSuccess(result);
        return result;
    }


    /**
     * 第三步：刷新access_token
     */
    public SnsAccessToken refressToken(@NonNull String appId, @NonNull String refreshToken) throws WeixinException {

        log.info("refresh token.");

        // {0} is appId and {1} the refresh token. Callers must use the method name exactly as
        // spelled, refressToken.
        String url = MessageFormat.format(wxOAuth2RefreshToken, appId, refreshToken);

        ResponseEntity<SnsAccessToken> response = this.restTemplate.getForEntity(url, SnsAccessToken.class);

        SnsAccessToken result = response.getBody();
        WeixinException.isSuccess(result);
        return result;
    }

    /**
     * 第四步：检验授权凭证（access_token）是否有效
     */
    public boolean auth(@NonNull String accessToken, @NonNull String openId) throws WeixinException {
        log.info("auth with openId={}", openId);
        String url = MessageFormat.format(wxOAuth2Auth, accessToken, openId);

        // The body is parsed only as ErrorCode. The boolean from WeixinException.isSuccess is
        // returned directly as the method's result.
        ResponseEntity<ErrorCode> response = this.restTemplate.getForEntity(url, ErrorCode.class);

        return WeixinException.isSuccess(response.getBody());
    }

    /**
     * 第五步：拉取用户信息(需scope为 snsapi_userinfo)
     */
    public SnsUserinfo getUserinfo(@NonNull String accessToken, @NonNull String openId, @NonNull String lang) throws WeixinException {
        log.info("get sns userinfo with openId={}", openId);

        // lang fills {2}, after the token and openId.
        String url = MessageFormat.format(wxOAuth2Userinfo, accessToken, openId, lang);

        ResponseEntity<SnsUserinfo> response = this.restTemplate.getForEntity(url, SnsUserinfo.class);

        SnsUserinfo result = response.getBody();
        WeixinException.isSuccess(result);
        return result;
    }
}

/*
 * Exercises the WeChat token services against stored rows and a Redis cache. Component tokens and
 * JS-API tickets are read from the platform_info row of the configured component app, and are
 * refreshed from its verify ticket once they expire. Official-account tokens are read from
 * accounts whose refresh token comes from a real component authorisation exchange. Fan tokens are
 * obtained from an OAuth code, saved by app id and open id, and cached in Redis. The helpers
 * replace the platform row and insert accounts with a chosen auth status and expiry, so each test
 * sets the state that the service must react to.
 */
package cn.mirevo.wework.sdk;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import cn.mirevo.scrm.weixin.sdk.api.component.ComponentAuthAPI;
import cn.mirevo.scrm.weixin.sdk.entity.component.AuthorizationInfo;
import cn.mirevo.scrm.weixin.sdk.entity.sns.SnsAccessToken;
import cn.mirevo.scrm.weixin.token.ComponentTokenService;
import cn.mirevo.scrm.weixin.token.FansTokenService;
import cn.mirevo.scrm.weixin.token.OfficialTokenService;
import cn.mirevo.scrm.weixin.token.ShorturlService;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.syrizo.common.exception.BusinessException;
import com.syrizo.scrm.dal.official.base.entity.OfficialAccount;
import com.syrizo.scrm.dal.official.base.entity.PlatformInfo;
import com.syrizo.scrm.dal.official.base.mapper.OfficialAccountMapper;
import com.syrizo.scrm.dal.official.base.mapper.PlatformInfoMapper;
import com.syrizo.scrm.dal.official.fans.entity.OfficialAccountFansToken;
import com.syrizo.scrm.dal.official.fans.mapper.OfficialAccountFansTokenMapper;

import java.util.Date;
import java.util.UUID;

import org.apache.commons.lang3.time.DateUtils;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.StringRedisTemplate;

/**
 * The WeChat token services: component, official-account and fans tokens, short URLs.
 */
class WxTokenServicesTest extends PipelineTestSupport {

    @Autowired
    private ComponentTokenService componentTokenService;
    @Autowired
    private OfficialTokenService officialTokenService;
    @Autowired
    private FansTokenService fansTokenService;
    @Autowired
    private ShorturlService shorturlService;
    @Autowired
    private ComponentAuthAPI componentAuthAPI;
    @Autowired
    private PlatformInfoMapper platformInfoMapper;
    @Autowired
    private OfficialAccountMapper officialAccountMapper;
    @Autowired
    private OfficialAccountFansTokenMapper fansTokenMapper;
    @Autowired
    private StringRedisTemplate redisTemplate;
    /**
     * App id of the component; the platform row is keyed by it and OAuth URLs built through the
     * component must carry it.
     */
    @Value("${wx.component.appid}")
    private String componentAppId;
    /**
     * Prefix used to build the same Redis key as the fans token service.
     */
    @Value("${spring.redis.key.prefix}")
    private String redisPrefix;

    @Test
    void componentTokenIsKeptUntilItExpiresThenRefreshedFromTheVerifyTicket() {
        // An expiry one hour ahead means the stored token is returned as is, with no refresh.
        PlatformInfo platform = platform("ticket@@@verify", "kept-token", DateUtils.addHours(new Date(), 1));
        assertThat(componentTokenService.getComponentAccessToken()).isEqualTo("kept-token");

        // Moving the expiry one minute into the past makes the next read refresh the token from
        // the verify ticket.
        platform.setTokenExpireTime(DateUtils.addMinutes(new Date(), -1));
        platformInfoMapper.updateById(platform);
        String token = componentTokenService.getComponentAccessToken();
        assertThat(token).isNotEqualTo("kept-token");
        String ticket = componentTokenService.getComponentJsapiTicket();
        PlatformInfo saved = platformInfoMapper.getByAppId(componentAppId);
        assertThat(saved.getAccessToken()).isEqualTo(token);
        // After a refresh, both the new token and the JS-API ticket are saved with expiries more
        // than an hour ahead.
        assertThat(saved.getTokenExpireTime()).isAfter(DateUtils.addHours(new Date(), 1));
        assertThat(saved.getJsapiTicket()).isEqualTo(ticket);
        assertThat(saved.getJsapiTicketExpireTime()).isAfter(DateUtils.addHours(new Date(), 1));
    }

    @Test
    void componentWithoutVerifyTicketRaisesBusinessException() {
        // A platform row with no verify ticket leaves nothing to refresh from, so both reads must
        // throw.
        platform(null, null, null);
        assertThatThrownBy(componentTokenService::getComponentAccessToken).isInstanceOf(BusinessException.class);
        assertThatThrownBy(componentTokenService::getComponentJsapiTicket).isInstanceOf(BusinessException.class);
    }

    @Test
    void officialTokenIsRefreshedWhenUnderFifteenMinutesLeftAndSaved() {
        platform("ticket@@@verify", null, null);
        // An hour left is enough for the account's own token to be returned.
        String fresh = account(1, "fresh-token", DateUtils.addHours(new Date(), 1)).getAppId();
        assertThat(officialTokenService.getOfficialAccessToken(fresh)).isEqualTo("fresh-token");

        // Only 10 minutes left, which is under the fifteen-minute margin, so a new token is
        // fetched and saved.
        String appId = account(1, "old-token", DateUtils.addMinutes(new Date(), 10)).getAppId();
        String token = officialTokenService.getOfficialAccessToken(appId);
        assertThat(token).isNotEqualTo("old-token");
        OfficialAccount saved = officialAccountMapper.getByAppId(appId);
        assertThat(saved.getAccessToken()).isEqualTo(token);
        assertThat(saved.getTokenExpireTime()).isAfter(DateUtils.addHours(new Date(), 1));
    }

    @Test
    void missingOrDeauthorisedAccountRaisesBusinessException() {
        // An account inserted with auth status 0 is refused with the cancelled-authorisation
        // message even though its token is still fresh.
        String deauthorised = account(0, "fresh-token", DateUtils.addHours(new Date(), 1)).getAppId();
        assertThatThrownBy(() -> officialTokenService.getOfficialAccessToken(deauthorised))
            .isInstanceOf(BusinessException.class).hasMessageContaining("取消授权");
        // An app id with no account row is refused with the not-authorised message.
        assertThatThrownBy(() -> officialTokenService.getOfficialAccessToken("wx-never-authorised"))
            .isInstanceOf(BusinessException.class).hasMessageContaining("未授权");
    }

    @Test
    void shorturlIsMadeWithTheAccountToken() {
        platform("ticket@@@verify", null, null);
        // The token expired a minute ago, so making a short URL first needs a refreshed account
        // token.
        String appId = account(1, "old-token", DateUtils.addMinutes(new Date(), -1)).getAppId();
        // Two different long URLs must give two different short URLs.
        assertThat(shorturlService.shorturl(appId, "https://example.com/long?x=1"))
            .isNotEqualTo(shorturlService.shorturl(appId, "https://example.com/long?x=2"));
    }

    @Test
    void oauthPageUrlsCarryTheAppTheEncodedRedirectAndTheComponent() {
        // An unknown scope falls back to snsapi_base, and a null state leaves "state=" empty
        // before the "#". The redirect is URL-encoded, and no component id is added.
        String own = fansTokenService.getOAuthPageUrl("wx-app", "https://a.cn/p?x=1", "nonsense", null);
        assertThat(own).contains("appid=wx-app", "redirect_uri=https%3A%2F%2Fa.cn%2Fp%3Fx%3D1", "scope=snsapi_base",
            "state=#").doesNotContain("component_appid");
        // The component variant keeps the given scope and state and adds the component's app id.
        String viaComponent = fansTokenService.getComponentOAuthPageUrl("wx-app", "https://a.cn/p", "snsapi_userinfo",
            "s1");
        assertThat(viaComponent).contains("appid=wx-app", "scope=snsapi_userinfo", "state=s1",
            "component_appid=" + componentAppId);
    }

    @Test
    void fanTokenFromCodeIsSavedCachedAndServesTheUserInfo() {
        // A random app id keeps the fan-token rows and cache keys separate between tests.
        String appId = "wx" + UUID.randomUUID();
        // Exchanging the code saves the access and refresh tokens under the app id and open id,
        // and caches the access token.
        SnsAccessToken token = fansTokenService.getAccessToken(appId, "secret", "code1");
        OfficialAccountFansToken saved = fansTokenMapper.selectByAppIdAndOpenId(appId, token.getOpenId());
        assertThat(saved.getAccessToken()).isEqualTo(token.getAccessToken());
        assertThat(saved.getRefreshToken()).isEqualTo(token.getRefreshToken());
        assertThat(redisTemplate.opsForValue().get(fansKey(appId, token.getOpenId()))).isEqualTo(token.getAccessToken());
        assertThat(fansTokenService.getCacheAccessToken(appId, token.getOpenId())).isEqualTo(token.getAccessToken());

        assertThat(fansTokenService.getUserInfo(token.getAccessToken(), token.getOpenId()).getOpenId())
            .isEqualTo(token.getOpenId());
        // Asking for the user info of an open id that the token was not issued for throws.
        assertThatThrownBy(() -> fansTokenService.getUserInfo(token.getAccessToken(), "o-someone-else"))
            .isInstanceOf(BusinessException.class);
    }

    @Test
    void fanTokenMissingFromCacheIsRefreshedFromTheSavedRefreshToken() {
        String appId = "wx" + UUID.randomUUID();
        SnsAccessToken token = fansTokenService.getAccessToken(appId, "secret", "code1");
        // Removing the cache entry makes the next read fall back to the saved refresh token.
        redisTemplate.delete(fansKey(appId, token.getOpenId()));

        String refreshed = fansTokenService.getCacheAccessToken(appId, token.getOpenId());
        assertThat(refreshed).isNotEqualTo(token.getAccessToken());
        // The refreshed token replaces the saved one in the database and in the cache.
        assertThat(fansTokenMapper.selectByAppIdAndOpenId(appId, token.getOpenId()).getAccessToken())
            .isEqualTo(refreshed);
        assertThat(redisTemplate.opsForValue().get(fansKey(appId, token.getOpenId()))).isEqualTo(refreshed);
        // An open id with no saved token cannot be refreshed, so the read throws.
        assertThatThrownBy(() -> fansTokenService.getCacheAccessToken(appId, "o-never-authorised"))
            .isInstanceOf(BusinessException.class);
    }

    @Test
    void fanTokenFromCodeThroughTheComponentIsSaved() {
        // The component path needs a platform row with a verify ticket to get its component token.
        platform("ticket@@@verify", null, null);
        String appId = "wx" + UUID.randomUUID();
        SnsAccessToken token = fansTokenService.getComponentAccessToken(appId, "code1");
        assertThat(fansTokenMapper.selectByAppIdAndOpenId(appId, token.getOpenId()).getAccessToken())
            .isEqualTo(token.getAccessToken());
    }

    /** the component's platform_info row, replacing the one kept before */
    private PlatformInfo platform(String verifyTicket, String token, Date expireTime) {
        // Any earlier row for the component is deleted first, so getByAppId finds only the row
        // inserted here.
        platformInfoMapper.delete(new QueryWrapper<PlatformInfo>().eq("app_id", componentAppId));
        PlatformInfo platform = new PlatformInfo();
        platform.setAppId(componentAppId);
        platform.setVerifyTicket(verifyTicket);
        platform.setAccessToken(token);
        platform.setTokenExpireTime(expireTime);
        platformInfoMapper.insert(platform);
        return platform;
    }

    /** an account that authorised the component (its appid and refresh token from the authorisation code), as kept */
    private OfficialAccount account(int authStatus, String token, Date expireTime) {
        // A real component token from the verify ticket is needed to exchange the authorisation
        // code below.
        String componentToken = componentAuthAPI.componentAccessToken(componentAppId, "secret", "ticket@@@verify")
            .getComponentAccessToken();
        // A random code gives each call its own authorisation, so each inserted account can have a
        // fresh app id.
        AuthorizationInfo auth = componentAuthAPI
            .apiQueryAuth(componentToken, componentAppId, "code@@@" + UUID.randomUUID()).getAuthorizationInfo();
        OfficialAccount account = new OfficialAccount();
        account.setAppId(auth.getAuthorizerAppId());
        account.setAuthStatus(authStatus);
        account.setAccessToken(token);
        account.setRefreshToken(auth.getAuthorizerRefreshToken());
        account.setTokenExpireTime(expireTime);
        officialAccountMapper.insert(account);
        return account;
    }

    private String fansKey(String appId, String openId) {
        // Must match the key that the fans token service writes, so the tests can read the entry
        // back and delete it.
        return redisPrefix + "fans_token_" + appId + "_" + openId;
    }
}

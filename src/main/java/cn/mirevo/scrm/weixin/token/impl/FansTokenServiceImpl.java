/*
 * Manages per-fan web authorization tokens for official accounts, keyed by appId and openId. The
 * page-URL methods validate and normalize their inputs, then have the OAuth API build the redirect
 * URL. The code-exchange methods obtain a token either directly with the app secret or through the
 * component token, upsert the fan's database row and cache the access token in Redis.
 * getCacheAccessToken reads Redis first, then falls back to refreshing with the refresh token
 * stored in the database, and fails when neither source has anything. The no-argument refresh
 * selects tokens expiring within 30 minutes and refreshes them in batches of 100 on an
 * eight-thread pool.
 */
package cn.mirevo.scrm.weixin.token.impl;

import cn.mirevo.scrm.weixin.sdk.api.WxOAuth2API;
import cn.mirevo.scrm.weixin.sdk.entity.sns.SnsAccessToken;
import cn.mirevo.scrm.weixin.sdk.entity.sns.SnsUserinfo;
import cn.mirevo.scrm.weixin.sdk.exception.WeixinException;
import cn.mirevo.scrm.weixin.token.ComponentTokenService;
import cn.mirevo.scrm.weixin.token.FansTokenService;
import cn.mirevo.scrm.weixin.token.constant.CacheConf;

import com.google.common.base.Joiner;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.syrizo.common.errorcode.CommonErrorCode;
import com.syrizo.common.exception.BusinessException;
import com.syrizo.scrm.dal.official.fans.entity.OfficialAccountFansToken;
import com.syrizo.scrm.dal.official.fans.mapper.OfficialAccountFansTokenMapper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.time.Duration;
import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.core.ValueOperations;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>Description: 公众号粉丝授权token实现类</p>
 */
@Service
public class FansTokenServiceImpl implements FansTokenService {

    private static final Logger log = LoggerFactory.getLogger(FansTokenServiceImpl.class);
    @Value("${wx.component.appid}")
    private String componentAppId;
    @Autowired
    private WxOAuth2API wxOAuth2API;
    @Autowired
    private ComponentTokenService componentTokenService;
    @Autowired
    private OfficialAccountFansTokenMapper fansTokenMapper;
    @Autowired
    private RedisTemplate<String, String> redisTemplate;
    /**
     * Prepended to every Redis key, so a fan's key is this prefix followed by "fans_token_", the
     * appId, "_" and the openId.
     */
    @Value("${spring.redis.key.prefix}")
    private String redisPrefix;

    /**
     * Only these two scopes are passed through; any other value, null included, is replaced by
     * DEFAULT_SCOPE.
     */
    private static final List<String> SCOPES = Lists.newArrayList("snsapi_base", "snsapi_userinfo");

    private static final String DEFAULT_SCOPE = "snsapi_base";

    /**
     * Used only by the batch refresh; at most eight batches run at once and the rest wait in the
     * pool's queue.
     */
    private ExecutorService pool = Executors.newFixedThreadPool(8);
    private static final String CHARSET = "UTF-8";

    /**
     * Subtracted from the token lifetime when caching, so the Redis entry expires five minutes
     * before the token does, e.g. 7200 seconds becomes a 6900-second TTL.
     */
    private static final int BUFFER_SECONDS = 300;

    @Override
    public String getComponentOAuthPageUrl(String appId, String redirectUri, String scope, String state) {
        log.info("get OAuth page url with appId={}, redirectUri={}, scope={}, state={}", appId, redirectUri, scope,
                state);
        Preconditions.checkArgument(StringUtils.isNotBlank(appId), "appId must not be null");
        Preconditions.checkArgument(StringUtils.isNotBlank(redirectUri), "redirect uri must not be null");
        // A blank state becomes an empty string so the URL builder never receives null.
        if (StringUtils.isBlank(state)) {
            state = "";
        }
        if (!SCOPES.contains(scope)) {
            scope = DEFAULT_SCOPE;
        }

        try {
            // Callers pass the raw URI and it is encoded exactly once here. UTF-8 must be
            // supported by every Java platform, so the catch branch is not reached in practice.
            redirectUri = URLEncoder.encode(redirectUri, CHARSET);
        } catch (UnsupportedEncodingException e) {
            log.error("url encode error", e);
            throw new BusinessException(CommonErrorCode.SYSTEM_ERROR);
        }

        // Differs from getOAuthPageUrl only in also passing the component appId, so authorization
        // runs on the account's behalf through the component.
        return wxOAuth2API.getComponentOauthPageUrl(appId, redirectUri, scope, state, componentAppId);
    }

    /**
     * Same argument checks, state and scope normalization and encoding as the component variant,
     * but the URL is built for the account's own authorization.
     */
    @Override
    public String getOAuthPageUrl(String appId, String redirectUri, String scope, String state) {
        log.info("get OAuth page url with appId={}, redirectUri={}, scope={}, state={}", appId, redirectUri, scope,
                state);
        Preconditions.checkArgument(StringUtils.isNotBlank(appId), "appId must not be null");
        Preconditions.checkArgument(StringUtils.isNotBlank(redirectUri), "redirect uri must not be null");
        if (StringUtils.isBlank(state)) {
            state = "";
        }
        if (!SCOPES.contains(scope)) {
            scope = DEFAULT_SCOPE;
        }

        try {
            redirectUri = URLEncoder.encode(redirectUri, CHARSET);
        } catch (UnsupportedEncodingException e) {
            log.error("url encode error", e);
            throw new BusinessException(CommonErrorCode.SYSTEM_ERROR);
        }

        return wxOAuth2API.getOauthPageUrl(appId, redirectUri, scope, state);
    }

    @Override
    public String getCacheAccessToken(String appId, String openId) {

        log.info("get cached accessToken with appId={}, openId={}", appId, openId);

        // A Redis hit returns at once, without touching the database or WeChat.
        String accessToken = getCacheToken(appId, openId);
        if (StringUtils.isNotBlank(accessToken)) {
            return accessToken;
        }

        // The database row serves only to supply the refresh token; the refresh call rewrites that
        // row with the new token.
        OfficialAccountFansToken fansToken = fansTokenMapper.selectByAppIdAndOpenId(appId, openId);
        if (fansToken != null) {
            SnsAccessToken snsAccessToken = refreshAccessToken(appId, openId, fansToken.getRefreshToken());
            if (snsAccessToken == null) {
                throw new BusinessException(CommonErrorCode.BUSINESS_ERROR, "刷新token失败，请稍后重试");
            }
            // refreshAccessToken has already cached the token on success, so this writes the same
            // key again with a fresh TTL.
            cacheToken(appId, snsAccessToken);
            return snsAccessToken.getAccessToken();
        }

        // No cached token and no stored row means the fan never authorized, so the fan must go
        // through authorization again.
        throw new BusinessException(CommonErrorCode.BUSINESS_ERROR, "授权信息不存在，请重新进行用户授权");
    }

    private String getCacheToken(String appId, String openId) {
        ValueOperations<String, String> operations = redisTemplate.opsForValue();
        // Must match the key format in cacheToken, otherwise lookups never hit.
        String redisKey = redisPrefix + Joiner.on("_").join(CacheConf.OFFICIAL_FANS_TOKEN_CACHE, appId, openId);
        return operations.get(redisKey);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public SnsAccessToken getAccessToken(String appId, String appSecret, String code) {
        log.info("get fans access token with appId={}, code={}", appId, code);
        Preconditions.checkArgument(StringUtils.isNotBlank(appId), "appId must not be null");
        Preconditions.checkArgument(StringUtils.isNotBlank(code), "code must not be null");

        try {
            // Exchanges the one-time code for a token using the account's own appSecret.
            SnsAccessToken snsAccessToken = wxOAuth2API.accessToken(appId, appSecret, code);
            if (snsAccessToken != null) {
                // 保存到数据库
                OfficialAccountFansToken fansToken = constructFansToken(snsAccessToken, appId);
                // The upsert is keyed by the openId returned with the token, not by any caller
                // input, so repeat logins by one fan update a single row.
                OfficialAccountFansToken existFansToken = fansTokenMapper.selectByAppIdAndOpenId(appId,
                        snsAccessToken.getOpenId());
                if (existFansToken != null) {
                    fansToken.setId(existFansToken.getId());
                    fansToken.setUpdateTime(new Date());
                    fansTokenMapper.updateByPrimaryKeySelective(fansToken);
                } else {
                    fansTokenMapper.insertSelective(fansToken);
                }
                cacheToken(appId, snsAccessToken);
            }
            // A null response is returned as is, with no database or cache change.
            return snsAccessToken;
        } catch (WeixinException e) {
            // A WeixinException is rethrown as a BusinessException carrying its message.
            throw new BusinessException(CommonErrorCode.BUSINESS_ERROR, e.getMessage());
        }
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public SnsAccessToken getComponentAccessToken(String appId, String code) {
        log.info("get fans access token with appId={}, code={}", appId, code);
        Preconditions.checkArgument(StringUtils.isNotBlank(appId), "appId must not be null");
        Preconditions.checkArgument(StringUtils.isNotBlank(code), "code must not be null");

        try {
            // The component token is fetched first, and that may refresh the platform row before
            // the code is exchanged.
            String componentToken = componentTokenService.getComponentAccessToken();
            // Same flow as getAccessToken from here on, except that the exchange authenticates
            // with the component appId and token instead of an app secret.
            SnsAccessToken snsAccessToken = wxOAuth2API.getComponentAccessToken(appId, code, componentAppId, componentToken);
            if (snsAccessToken != null) {
                // 保存到数据库
                OfficialAccountFansToken fansToken = constructFansToken(snsAccessToken, appId);
                OfficialAccountFansToken existFansToken = fansTokenMapper.selectByAppIdAndOpenId(appId,
                        snsAccessToken.getOpenId());
                if (existFansToken != null) {
                    fansToken.setId(existFansToken.getId());
                    fansToken.setUpdateTime(new Date());
                    fansTokenMapper.updateByPrimaryKeySelective(fansToken);
                } else {
                    fansTokenMapper.insertSelective(fansToken);
                }
                cacheToken(appId, snsAccessToken);
            }
            return snsAccessToken;
        } catch (WeixinException e) {
            throw new BusinessException(CommonErrorCode.BUSINESS_ERROR, e.getMessage());
        }
    }

    private void cacheToken(String appId, SnsAccessToken snsAccessToken) {
        ValueOperations<String, String> operations = redisTemplate.opsForValue();
        String redisKey = redisPrefix
                + Joiner.on("_").join(CacheConf.OFFICIAL_FANS_TOKEN_CACHE, appId, snsAccessToken.getOpenId());
        // TTL is the token lifetime minus BUFFER_SECONDS, e.g. expires 7200 gives a 6900-second
        // TTL.
        operations.set(redisKey, snsAccessToken.getAccessToken(),
                Duration.of(snsAccessToken.getExpires() - BUFFER_SECONDS, ChronoUnit.SECONDS));
    }

    private OfficialAccountFansToken constructFansToken(SnsAccessToken snsAccessToken, String appId) {
        OfficialAccountFansToken fansToken = new OfficialAccountFansToken();
        fansToken.setAppId(appId);
        fansToken.setOpenId(snsAccessToken.getOpenId());
        fansToken.setAccessToken(snsAccessToken.getAccessToken());
        fansToken.setRefreshToken(snsAccessToken.getRefreshToken());
        // The database keeps the full lifetime with no buffer, unlike the Redis TTL. The id and
        // update time are left unset here; callers that update set them.
        fansToken.setTokenExpireTime(DateUtils.addSeconds(new Date(), snsAccessToken.getExpires()));
        return fansToken;
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public SnsAccessToken refreshAccessToken(String appId, String openId, String refreshToken) {
        log.info("refresh web authorization token with appId={}", appId);
        Preconditions.checkArgument(StringUtils.isNotBlank(appId), "appId must not be null");
        Preconditions.checkArgument(StringUtils.isNotBlank(refreshToken), "refreshToken must not be null");
        try {
            // Only appId and refreshToken go to the API; openId is used solely to find the
            // database row.
            SnsAccessToken snsAccessToken = wxOAuth2API.refressToken(appId, refreshToken);
            if (snsAccessToken != null) {
                OfficialAccountFansToken existFansToken = fansTokenMapper.selectByAppIdAndOpenId(appId, openId);
                // An existing row is updated but a missing one is not inserted, while the cache is
                // still written, keyed by the openId in the response.
                if (existFansToken != null) {
                    OfficialAccountFansToken fansToken = constructFansToken(snsAccessToken, appId);
                    fansToken.setId(existFansToken.getId());
                    fansToken.setUpdateTime(new Date());
                    fansTokenMapper.updateByPrimaryKeySelective(fansToken);
                }
                cacheToken(appId, snsAccessToken);
            }
            return snsAccessToken;
        } catch (WeixinException e) {
            throw new BusinessException(CommonErrorCode.BUSINESS_ERROR, e.getMessage());
        }
    }

    @Override
    public SnsUserinfo getUserInfo(String accessToken, String openId) {
        log.info("get user info with openId={}", openId);
        Preconditions.checkArgument(StringUtils.isNotBlank(accessToken), "accessToken must not be null");
        Preconditions.checkArgument(StringUtils.isNotBlank(openId), "openId must not be null");
        try {
            // The token is checked against the openId before user info is requested in zh_CN.
            if (wxOAuth2API.auth(accessToken, openId)) {
                return wxOAuth2API.getUserinfo(accessToken, openId, "zh_CN");
            }
            // Thrown inside the try but not a WeixinException, so it propagates unchanged.
            throw new BusinessException(CommonErrorCode.BUSINESS_ERROR, "不合法的接口调用凭证");
        } catch (WeixinException e) {
            throw new BusinessException(CommonErrorCode.BUSINESS_ERROR, e.getMessage());
        }
    }

    @Override
    public void refreshAccessToken() {
        log.info("refresh token which expires in 30 minutes");
        Date fromTime = new Date();
        // The window passed to the mapper runs from now to 30 minutes ahead.
        Date toTime = DateUtils.addMinutes(fromTime, 30);
        List<OfficialAccountFansToken> fansTokens = fansTokenMapper.selectByTokenExipireTimeRange(fromTime, toTime);
        if (CollectionUtils.isNotEmpty(fansTokens)) {
            int total = fansTokens.size();
            int pageSize = 100;
            // Page count is rounded up, e.g. 250 tokens give 2 full pages plus 1, covering indices
            // 0–100, 100–200 and 200–250.
            int page = total / pageSize;
            if (total % pageSize > 0) {
                page++;
            }
            for (int i = 0; i < page; i++) {
                int fromIndex = i * pageSize;
                int toIndex = (i + 1) * pageSize > total ? total : (i + 1) * pageSize;
                // subList is a view of fansTokens that the submitted task reads after this method
                // has returned.
                List<OfficialAccountFansToken> subList = fansTokens.subList(fromIndex, toIndex);
                // Tasks are submitted without waiting, so this method returns before the refreshes
                // finish.
                this.pool.submit(() -> {
                    for (OfficialAccountFansToken fansToken : subList) {
                        // Each token is refreshed inside its own try, so one failure is only
                        // logged and the rest of the batch still runs.
                        try {
                            refreshAccessToken(fansToken.getAppId(), fansToken.getOpenId(), fansToken.getRefreshToken());
                        } catch (Exception e) {
                            log.error("refresh fans token error with appId={}, openId={}", fansToken.getAppId(),
                                    fansToken.getOpenId(), e);
                        }
                    }
                });
            }
        }
    }
}

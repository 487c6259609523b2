/*
 * Turns a long URL into a short one for an official account identified by appId. It checks both
 * inputs, gets that account's access token from the token service, then passes the token and URL
 * to the short-URL API and returns the short URL from its result.
 */
package cn.mirevo.scrm.weixin.token.impl;

import cn.mirevo.scrm.weixin.sdk.api.account.WxShorturlAPI;
import cn.mirevo.scrm.weixin.sdk.entity.account.ShorturlResult;
import cn.mirevo.scrm.weixin.token.OfficialTokenService;
import cn.mirevo.scrm.weixin.token.ShorturlService;

import com.google.common.base.Preconditions;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ShorturlServiceImpl implements ShorturlService {

    private static final Logger log = LoggerFactory.getLogger(ShorturlServiceImpl.class);

    @Autowired
    private WxShorturlAPI shorturlApi;

    @Autowired
    private OfficialTokenService officialTokenService;

    /**
     * 生成短链接
     *
     * @param appId  公众号appId
     * @param longUrl 长链接
     * @return 短链接
     */
    @Override
    public String shorturl(String appId, String longUrl) {
        log.info("shorturl with appId={}, longUrl={}", appId, longUrl);

        // A null, empty or whitespace-only value throws IllegalArgumentException with this
        // message, before any token lookup or remote call.
        Preconditions.checkArgument(StringUtils.isNotBlank(appId), "appId为空");
        // With a single argument, isNoneBlank gives the same result as isNotBlank.
        Preconditions.checkArgument(StringUtils.isNoneBlank(longUrl), "longUrl为空");

        // The token must be fetched first, because the short-URL call needs it.
        String accessToken = officialTokenService.getOfficialAccessToken(appId);
        ShorturlResult result = shorturlApi.shorturl(accessToken, longUrl);
        return result.getShortUrl();
    }
}

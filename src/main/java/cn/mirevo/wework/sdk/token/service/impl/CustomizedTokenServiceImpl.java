/*
 * Returns an access token for a corp's customized app, reusing the one cached in the corp's token
 * row, keyed by corpId and the configured app id, until it expires. When it has expired it fetches
 * a new one and writes it back. A missing or unauthorized row, or a failed fetch, yields null
 * instead of an exception.
 */
package cn.mirevo.wework.sdk.token.service.impl;

import cn.mirevo.wework.sdk.api.AccessTokenApi;
import cn.mirevo.wework.sdk.dao.entity.CorpCustomizedToken;
import cn.mirevo.wework.sdk.dao.mapper.CorpCustomizedTokenMapper;
import cn.mirevo.wework.sdk.entity.AccessToken;
import cn.mirevo.wework.sdk.exception.WeworkException;
import cn.mirevo.wework.sdk.token.service.CustomizedTokenService;

import java.util.Date;

import lombok.NonNull;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * 获取代开发自建应用的access_token
 */
@Service
public class CustomizedTokenServiceImpl implements CustomizedTokenService {

    private static final Logger log = LoggerFactory.getLogger(CustomizedTokenServiceImpl.class);

    /**
     * Remote client that exchanges the corp id and secret for a new token.
     */
    @Autowired
    private AccessTokenApi accessTokenApi;
    @Autowired
    private CorpCustomizedTokenMapper corpCustomizedTokenMapper;
    /** 自建app id **/
    @Value("${qyapi.customized.id}")
    private String customizedId;

    @Override
    public String getAgentAccessToken(@NonNull String corpId) {
        CorpCustomizedToken existRecord = corpCustomizedTokenMapper.getAccessToken(corpId, customizedId);
        // A row with isAuth 0 is treated the same as no row.
        if (existRecord == null || existRecord.getIsAuth() == 0) {
            log.warn("企业未授权代开发自建应用, corpId={}", corpId);
            return null;
        }
        return getAccessToken(corpId, existRecord);
    }

    /**
     * 查询或获取access_token
     * 
     * @param corpId
     * @param existRecord
     * @return
     */
    private String getAccessToken(String corpId, CorpCustomizedToken existRecord) {
        Date now = new Date();
        // The stored token is reused only while its expiry is strictly after now; a blank token or
        // a missing expiry forces a fetch.
        String token = existRecord.getAccessToken();
        Date expireTime = existRecord.getExpireTime();
        // token还未过期
        if (StringUtils.isNotBlank(token) && expireTime != null && expireTime.after(now)) {
            return token;
        }

        // permanentCode保存的是企业应用的secret
        String corpSecret = existRecord.getPermanentCode();
        AccessToken accessToken = null;
        // Every fetch error is logged and turned into null, so the stored row stays unchanged.
        try {
            log.info("getAgentToken with corpId={}", corpId);
            accessToken = accessTokenApi.getAccessToken(corpId, corpSecret);
        }catch (WeworkException e){
            log.error("{}, corpId={}", e.getMessage(), corpId);
            return null;
        }catch (Exception e) {
            log.error("获取accessToken失败, {}, corpId={}", e.getMessage(), corpId);
            return null;
        }

        token = accessToken.getAccessToken();
        now = new Date();
        Long expires = accessToken.getExpires();
        // Expiry is counted from after the fetch: expires 7200 seconds gives now plus 7,200,000
        // ms, which is two hours.
        expireTime = new Date(now.getTime() + expires * 1000);

        // The row loaded above is written back with the new token, so later calls reuse it until
        // it expires.
        existRecord.setAccessToken(token);
        existRecord.setExpireTime(expireTime);
        existRecord.setUpdateTime(now);
        // 更新token
        corpCustomizedTokenMapper.updateById(existRecord);

        return token;
    }
}

/*
 * Exchanges a mini-program login code for a session result with a single GET. The configured
 * template takes the token as {0} and the code as {1}. The body is checked by
 * WeworkException.isSuccess before it is returned. The NonNull annotation used here is Spring's
 * marker annotation, which, unlike Lombok's, generates no runtime null check.
 */
package cn.mirevo.wework.sdk.api;

import cn.mirevo.wework.sdk.entity.miniprogram.Jscode2sessionResp;
import cn.mirevo.wework.sdk.exception.WeworkException;

import java.text.MessageFormat;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.ResponseEntity;
import org.springframework.lang.NonNull;
import org.springframework.stereotype.Component;
import org.springframework.web.client.RestTemplate;

/**
 * 企业微信小程序相关接口
 **/
@Component
public class MiniprogramApi {
    private static final Logger log = LoggerFactory.getLogger(MiniprogramApi.class);

    @Autowired
    @Qualifier("weworkRestTemplate")
    private RestTemplate restTemplate;

    @Value("${qyapi.jscode2session}")
    private String jscode2session;

    /**
     * 小程序登录（临时登录凭证校验）
     *
     * @param accessToken 企业微信provider或corp的token
     * @param code 小程序登录时获取的code
     * @return 登录校验结果
     */
    public Jscode2sessionResp jscode2session(@NonNull String accessToken, @NonNull String code) {
        // request url
        String url = MessageFormat.format(jscode2session,accessToken,code);
        // get response
        ResponseEntity<Jscode2sessionResp> response = restTemplate.getForEntity(url, Jscode2sessionResp.class);
        // check response
        Jscode2sessionResp result = response.getBody();
        // A failed result code is turned into an exception here, so callers receive only
        // successful session results.
        WeworkException.isSuccess(result);
        return result;
    }
}

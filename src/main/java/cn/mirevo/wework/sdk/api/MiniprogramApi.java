/*
 * Exchanges a mini-program login code for session data with one GET. MessageFormat fills the URL
 * template with the access token as {0} and the code as {1}, and the body is checked with
 * WeworkException.isSuccess before it is returned.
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
 * 小程序 API
 */
@Component
public class MiniprogramApi {
    private static final Logger log = LoggerFactory.getLogger(MiniprogramApi.class);

    @Autowired
    @Qualifier("weworkRestTemplate")
    private RestTemplate restTemplate;

    @Value("${qyapi.jscode2session}")
    private String jscode2session;

    public Jscode2sessionResp jscode2session(@NonNull String accessToken, @NonNull String code) throws WeworkException {
        String url = MessageFormat.format(jscode2session, accessToken, code);
        ResponseEntity<Jscode2sessionResp> response = restTemplate.getForEntity(url, Jscode2sessionResp.class);
        Jscode2sessionResp result = response.getBody();
        WeworkException.isSuccess(result);
        return result;
    }
}

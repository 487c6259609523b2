/*
 * Fetches the third-party suite token. The configured URL is used without formatting, and the JSON
 * body carries suite_id, suite_secret and suite_ticket. GenIgnore marks the class to be skipped
 * when clients are generated.
 */
package cn.mirevo.wework.sdk.api;

import cn.mirevo.wework.sdk.annotation.GenIgnore;
import cn.mirevo.wework.sdk.entity.suite.SuiteToken;
import cn.mirevo.wework.sdk.exception.WeworkException;

import com.google.common.collect.Maps;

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
@GenIgnore
public class SuiteApi {

    /**
     * The enterprise RestTemplate, selected by qualifier.
     */
    @Autowired
    @Qualifier("weworkRestTemplate")
    private RestTemplate restTemplate;

    /**
     * Used as is, with no MessageFormat step, unlike the token-bearing API URLs.
     */
    @Value("${qyapi.service.get_suite_token}")
    private String getSuiteTokenUrl;

    /**
     * 获取第三方应用凭证
     * @param suiteId 以ww或wx开头应用id
     * @param suiteSecret 应用secret
     * @param suiteTicket 企业微信后台推送的ticket
     * @throws WeworkException
     */
    public SuiteToken getSuiteToken(@NonNull String suiteId, @NonNull String suiteSecret, @NonNull String suiteTicket) throws WeworkException {
        // Marks the body as UTF-8 JSON so the map below is serialized by the JSON converter.
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        // All three arguments are NonNull, so the body always contains all three keys. A null
        // argument fails with NullPointerException before any request is sent.
        Map<String, Object> params = Maps.newHashMap();
        params.put("suite_id", suiteId);
        params.put("suite_secret", suiteSecret);
        params.put("suite_ticket", suiteTicket);
        HttpEntity<Map<String, Object>> httpEntity = new HttpEntity<>(params, headers);
        // The reply is parsed straight into SuiteToken.
        ResponseEntity<SuiteToken> forEntity = this.restTemplate.postForEntity(getSuiteTokenUrl, httpEntity, SuiteToken.class);
        SuiteToken result = forEntity.getBody();
        // Runs before the return, so a failing reply surfaces as WeworkException instead of
        // reaching the caller as a token.
        WeworkException.isSuccess(result);
        return result;
    }

}

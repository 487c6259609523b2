/*
 * Fetches the service provider token. Unlike calls that need an access token, the configured URL
 * is used as is, and the credentials travel in the JSON body as corpid and provider_secret.
 * GenIgnore marks the class to be skipped when clients are generated.
 */
package cn.mirevo.wework.sdk.api;

import cn.mirevo.wework.sdk.annotation.GenIgnore;
import cn.mirevo.wework.sdk.entity.provider.ProviderToken;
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
public class ProviderApi {

    /**
     * The enterprise RestTemplate, selected by qualifier.
     */
    @Autowired
    @Qualifier("weworkRestTemplate")
    private RestTemplate restTemplate;

    /**
     * Used without MessageFormat, so any query string must already be in the property.
     */
    @Value("${qyapi.service.get_provider_token}")
    private String getProviderTokenUrl;

    /**
     * 获取服务商凭证
     * @param corpId 服务商的corpid
     * @param providerSecret 服务商的secret
     * @throws WeworkException
     */
    public ProviderToken getProviderToken(@NonNull String corpId, @NonNull String providerSecret) throws WeworkException {
        // Marks the body as UTF-8 JSON so the map below is serialized by the JSON converter.
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        // Keys follow the platform's snake_case names, and a missing key would make the platform
        // reject the call.
        Map<String, Object> params = Maps.newHashMap();
        params.put("corpid", corpId);
        params.put("provider_secret", providerSecret);
        HttpEntity<Map<String, Object>> httpEntity = new HttpEntity<>(params, headers);
        // The reply is parsed straight into ProviderToken.
        ResponseEntity<ProviderToken> forEntity = this.restTemplate.postForEntity(getProviderTokenUrl, httpEntity, ProviderToken.class);
        ProviderToken result = forEntity.getBody();
        // Runs before the return, so a failing reply surfaces as WeworkException instead of
        // reaching the caller as a token.
        WeworkException.isSuccess(result);
        return result;
    }

}

/*
 * Fetches an access token for a corp ID and secret. Both values are filled into the configured URL
 * template and sent as a GET through the shared RestTemplate. The decoded AccessToken goes through
 * WeworkException.isSuccess before it is returned.
 */
package cn.mirevo.wework.sdk.api;

import cn.mirevo.wework.sdk.annotation.GenIgnore;
import cn.mirevo.wework.sdk.entity.AccessToken;
import cn.mirevo.wework.sdk.exception.WeworkException;

import java.text.MessageFormat;

import lombok.NonNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.web.client.RestTemplate;

@Component
@GenIgnore
public class AccessTokenApi {

    @Autowired
    @Qualifier("weworkRestTemplate")
    private RestTemplate restTemplate;

    /**
     * MessageFormat template read from configuration; {0} receives the corp ID and {1} the secret,
     * so the property must hold both placeholders in that order.
     */
    @Value("${qyapi.get_token}")
    private String getAccessTokenUrl;

    /**
     * 获取token
     * @param corpId 应用的CORPID
     * @param corpSecret 应用的CORPSECRET
     * @throws WeworkException
     */
    public AccessToken getAccessToken(@NonNull String corpId, @NonNull String corpSecret) throws WeworkException {
        String url = MessageFormat.format(getAccessTokenUrl, corpId, corpSecret);
        ResponseEntity<AccessToken> forEntity = this.restTemplate.getForEntity(url, AccessToken.class);
        AccessToken result = forEntity.getBody();
        WeworkException.isSuccess(result);
        return result;
    }

}

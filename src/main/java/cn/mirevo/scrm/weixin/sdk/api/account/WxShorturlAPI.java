/*
 * Asks the remote short-link service to shorten one URL. The access token is formatted into the
 * configured endpoint, and a JSON body carrying action long2short and the long URL is posted
 * through the injected RestTemplate. The parsed ShorturlResult is passed to
 * WeixinException.isSuccess before it is returned.
 */
package cn.mirevo.scrm.weixin.sdk.api.account;

import cn.mirevo.scrm.weixin.sdk.entity.account.ShorturlResult;
import cn.mirevo.scrm.weixin.sdk.exception.WeixinException;

import com.google.common.collect.Maps;

import java.text.MessageFormat;
import java.util.Map;

import lombok.NonNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.web.client.RestTemplate;

/**
 * 微信获取短链接API 对应微信账户管理
 *
 */
@Component
public class WxShorturlAPI {

    private static final Logger log = LoggerFactory.getLogger(WxShorturlAPI.class);

    @Autowired
    private RestTemplate restTemplate;
    /**
     * The placeholder has no default, so the property must be defined; its value is a
     * MessageFormat pattern whose {0} slot receives the access token.
     */
    @Value("${wx.shorturl}")
    private String wxShorturl;

    /**
     * 获取短链接
     *
     * @param accessToken 授权Token
     * @param longUrl 长链接
     * @return 结果，{@link ShorturlResult}
     * @throws WeixinException WeixinException
     */
    public ShorturlResult shorturl(@NonNull String accessToken, @NonNull String longUrl) throws WeixinException {
        log.info("shorturl url={}",longUrl);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        Map<String,Object> params = Maps.newHashMap();
        params.put("action","long2short");
        params.put("long_url",longUrl);

        HttpEntity<Map<String,Object>> request = new HttpEntity(params,headers);
        String url = MessageFormat.format(wxShorturl,accessToken);
        ResponseEntity<ShorturlResult> response = restTemplate.postForEntity(url, request, ShorturlResult.class);
        ShorturlResult result = response.getBody();
        // Any WeixinException thrown here propagates to the caller, so a result is returned only
        // after this check completes; getBody may be null when the response carries no body.
        WeixinException.isSuccess(result);
        return result;
    }

}

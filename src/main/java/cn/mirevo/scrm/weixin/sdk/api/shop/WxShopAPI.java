/*
 * Fetches the shop's basic information by posting an empty JSON object to the wx.shop.base.info
 * URL, with MessageFormat placing the access token in the URL instead of a RestTemplate URI
 * variable. The decoded body is logged, passed to WeixinException.isSuccess, then returned.
 */
package cn.mirevo.scrm.weixin.sdk.api.shop;

import cn.mirevo.scrm.weixin.sdk.entity.shop.resp.ShopInfoResp;
import cn.mirevo.scrm.weixin.sdk.exception.WeixinException;

import com.google.common.base.Preconditions;
import com.google.common.collect.Maps;

import java.text.MessageFormat;
import java.util.Map;

import lombok.NonNull;
import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.web.client.RestTemplate;

@Component
@Slf4j
public class WxShopAPI {

    @Autowired
    private RestTemplate restTemplate;
    @Value("${wx.shop.base.info}")
    private String shopBaseInfoUrl;

    /**
     * 获取小店基础信息
     *
     * @param accessToken 自营小程序的accessToken
     * @return 小店基础信息
     */
    public ShopInfoResp getShopInfo(@NonNull String accessToken) {
        log.info("getShopInfo");
        // Empty or whitespace-only tokens fail here with IllegalArgumentException; a null token
        // has already been rejected with NullPointerException by Lombok's @NonNull check at entry.
        Preconditions.checkArgument(StringUtils.isNoneBlank(accessToken), "accessToken不能为空");
        ResponseEntity<ShopInfoResp> resp;
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        // The endpoint receives an empty map, which the JSON converter writes as {}.
        Map<String, Object> params = Maps.newHashMap();
        HttpEntity<Map<String, Object>> httpEntity = new HttpEntity<>(params, headers);
        // MessageFormat replaces {0} with the token, and a single quote in the configured URL
        // would be read as an escape and dropped.
        String url = MessageFormat.format(shopBaseInfoUrl, accessToken);
        resp = restTemplate.postForEntity(url, httpEntity, ShopInfoResp.class);
        ShopInfoResp result = resp.getBody();
        log.info("getShopInfo result={}", result);
        WeixinException.isSuccess(result);
        return result;
    }


}

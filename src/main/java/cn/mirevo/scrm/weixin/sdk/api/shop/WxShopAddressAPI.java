/*
 * Looks up a user's address by posting the request object as JSON to the wx.shop.address.get URL,
 * with MessageFormat inserting the access token into that URL. The decoded body is passed to
 * WeixinException.isSuccess and returned; nothing is kept between calls.
 */
package cn.mirevo.scrm.weixin.sdk.api.shop;

import cn.mirevo.scrm.weixin.sdk.entity.shop.req.AddressGetReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.resp.AddressGetResp;
import cn.mirevo.scrm.weixin.sdk.exception.WeixinException;

import com.google.common.base.Preconditions;

import java.text.MessageFormat;
import java.util.Objects;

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
public class WxShopAddressAPI {

    @Autowired
    private RestTemplate restTemplate;
    @Value("${wx.shop.address.get}")
    private String shopGetAddressUrl;

    /**
     * 获取用户地址信息
     *
     * @param accessToken 自有小程序的accesstoken
     * @param req         getAddress请求对象
     * @return getAddress返回对象。
     */
    public AddressGetResp getAddress(@NonNull String accessToken, @NonNull AddressGetReq req) {
        log.info("getAddress with req={}", req);
        // Rejects an empty or whitespace-only token with IllegalArgumentException; a null token or
        // request has already failed with NullPointerException from Lombok's @NonNull checks
        // before this line.
        Preconditions.checkArgument(StringUtils.isNoneBlank(accessToken), "accessToken不能为空");
        Preconditions.checkArgument(Objects.nonNull(req), "req不能为空");
        ResponseEntity<AddressGetResp> resp;
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<AddressGetReq> httpEntity = new HttpEntity<>(req, headers);
        // The configured template must hold {0} for the token, and any other braces must be valid
        // MessageFormat patterns or format throws IllegalArgumentException.
        String url = MessageFormat.format(shopGetAddressUrl, accessToken);
        resp = restTemplate.postForEntity(url, httpEntity, AddressGetResp.class);
        AddressGetResp result = resp.getBody();
        WeixinException.isSuccess(result);
        return result;
    }
}

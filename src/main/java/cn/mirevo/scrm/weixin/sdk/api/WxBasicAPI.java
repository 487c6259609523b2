/*
 * Fetches the two basic credentials of the platform's HTTP API: an access token from an app id and
 * secret, and a ticket from an access token and a ticket type. Both methods follow the same path.
 * Each fills a configured URL pattern with MessageFormat, issues a GET through the shared
 * RestTemplate and maps the reply body onto the entity class. The body is then passed to
 * WeixinException.isSuccess before it is returned.
 */
package cn.mirevo.scrm.weixin.sdk.api;

import cn.mirevo.scrm.weixin.sdk.entity.basic.AccessToken;
import cn.mirevo.scrm.weixin.sdk.entity.basic.Ticket;
import cn.mirevo.scrm.weixin.sdk.exception.WeixinException;

import java.text.MessageFormat;

import lombok.NonNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.web.client.RestTemplate;

/**
 * access_token和jsapi_ticket相关接口
 */
@Component
public class WxBasicAPI {

    private static final Logger log = LoggerFactory.getLogger(WxBasicAPI.class);

    @Autowired
    private RestTemplate restTemplate;

    /**
     * These URL patterns are injected from configuration. getAccessToken fills {0} with the app id
     * and {1} with the secret, and getTicket fills {0} with the access token and {1} with the
     * ticket type.
     */
    @Value("${wx.token.get}")
    private String wxTokenGet;
    @Value("${wx.ticket.getticket}")
    private String wxTicketGet;

    /**
     * 获取access_token
     */
    public AccessToken getAccessToken(@NonNull String appId, @NonNull String appSecret) throws WeixinException {
        log.info("get access_token for appid={}", appId);
        String url = MessageFormat.format(wxTokenGet, appId, appSecret);
        ResponseEntity<AccessToken> response = restTemplate.getForEntity(url, AccessToken.class);
        AccessToken result = response.getBody();
        // The result of isSuccess is not used, so a failed reply can only stop this method if that
        // call throws; otherwise the body is returned as received.
        WeixinException.isSuccess(result);
        return result;
    }

    /**
     * 获取【公众号】用于调用微信JS接口的临时票据
     * 这里的access_token应该是【公众号】的token
     * @param accessToken 公众号调用接口的凭证
     * @param type ticket类型
     */
    public Ticket getTicket(@NonNull String accessToken, @NonNull String type) throws WeixinException {
        log.info("get ticket with type={}", type);
        String url = MessageFormat.format(wxTicketGet, accessToken, type);
        ResponseEntity<Ticket> response = restTemplate.getForEntity(url, Ticket.class);
        Ticket ticket = response.getBody();
        WeixinException.isSuccess(ticket);
        return ticket;
    }
}

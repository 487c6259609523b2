/*
 * Wraps five shop order endpoints (list, detail, search, price change and merchant note change) as
 * POST calls through one shared injected RestTemplate. Every method follows the same steps. It
 * logs the request and checks the token and request, then sends the request object as a JSON body.
 * It fills the access token into a property-supplied URL pattern with MessageFormat, posts, and
 * hands the decoded body to WeixinException.isSuccess before returning it. The class keeps no
 * state of its own beyond the injected template and the URL patterns, and no call depends on
 * another having run first.
 */
package cn.mirevo.scrm.weixin.sdk.api.shop;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.OrderChangeNoteReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.OrderDetailReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.OrderGetListReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.OrderPriceChangeReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.OrderSearchReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.resp.OrderDetailResp;
import cn.mirevo.scrm.weixin.sdk.entity.shop.resp.OrderGetListResp;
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

@Slf4j
@Component
public class WxShopOrderAPI {

    /**
     * Shared by every method here, so its message converters decide how request objects become
     * JSON and how replies are mapped back onto the response classes.
     */
    @Autowired
    private RestTemplate restTemplate;

    /**
     * Each URL field is a MessageFormat pattern read from properties, where {0} stands for the
     * access token passed to the matching method.
     */
    @Value("${wx.shop.order.get_list}")
    private String shopOrderGetListUrl;

    @Value("${wx.shop.order.get}")
    private String shopOrderGetUrl;

    @Value("${wx.shop.order.search}")
    private String shopOrderSearchUrl;

    @Value("${wx.shop.order.change_order_price}")
    private String shopOrderChangeOrderPriceUrl;

    @Value("${wx.shop.order.change_merchant_notes}")
    private String shopOrderChangeMerchantNotesUrl;

    /**
     * Posts req to the list endpoint and returns the decoded page. A null argument is rejected by
     * Lombok with NullPointerException before the body runs. A blank token such as "  " is
     * rejected by Preconditions with IllegalArgumentException.
     */
    public OrderGetListResp orderGetList(@NonNull String accessToken, @NonNull OrderGetListReq req) {
        log.info("orderGetList with req={}", req);
        Preconditions.checkArgument(StringUtils.isNoneBlank(accessToken), "accessToken不能为空");
        Preconditions.checkArgument(Objects.nonNull(req), "req不能为空");
        ResponseEntity<OrderGetListResp> resp = null;
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<OrderGetListReq> httpEntity = new HttpEntity<>(req, headers);
        // MessageFormat replaces {0} with the token, so a pattern ending "access_token={0}" with
        // token "abc" gives a URL ending "access_token=abc". Single quotes in the pattern act as
        // escapes, so a quoted {0} would stay literal.
        String url = MessageFormat.format(shopOrderGetListUrl, accessToken);
        resp = restTemplate.postForEntity(url, httpEntity, OrderGetListResp.class);
        // The body is the JSON reply mapped onto OrderGetListResp; the HTTP status held in resp is
        // not read.
        OrderGetListResp result = resp.getBody();
        // The result is returned only if this call returns normally; any value it returns is
        // ignored.
        WeixinException.isSuccess(result);
        return result;
    }

    /**
     * Same flow as orderGetList, but it posts to the single-order endpoint and decodes the reply
     * into OrderDetailResp.
     */
    public OrderDetailResp orderGetDetail(@NonNull String accessToken, @NonNull OrderDetailReq req) {
        log.info("orderGetDetail with req={}", req);
        Preconditions.checkArgument(StringUtils.isNoneBlank(accessToken), "accessToken不能为空");
        Preconditions.checkArgument(Objects.nonNull(req), "req不能为空");

        ResponseEntity<OrderDetailResp> resp = null;
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<OrderDetailReq> httpEntity = new HttpEntity<>(req, headers);
        String url = MessageFormat.format(shopOrderGetUrl, accessToken);
        resp = restTemplate.postForEntity(url, httpEntity, OrderDetailResp.class);
        OrderDetailResp result = resp.getBody();
        WeixinException.isSuccess(result);
        return result;
    }

    /**
     * Search reuses OrderGetListResp as its reply type, so search results come back in the same
     * shape as a list page.
     */
    public OrderGetListResp orderSearch(@NonNull String accessToken, @NonNull OrderSearchReq req) {
        log.info("orderSearch with req={}", req);
        Preconditions.checkArgument(StringUtils.isNoneBlank(accessToken), "accessToken不能为空");
        Preconditions.checkArgument(Objects.nonNull(req), "req不能为空");

        ResponseEntity<OrderGetListResp> resp = null;
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<OrderSearchReq> httpEntity = new HttpEntity<>(req, headers);
        String url = MessageFormat.format(shopOrderSearchUrl, accessToken);
        resp = restTemplate.postForEntity(url, httpEntity, OrderGetListResp.class);
        OrderGetListResp result = resp.getBody();
        WeixinException.isSuccess(result);
        return result;
    }

    /**
     * Changes an order's price. The reply is decoded only as an ErrorCode, so the caller gets no
     * order data back, just the code that was passed to isSuccess.
     */
    public ErrorCode modOrderPrice(@NonNull String accessToken, @NonNull OrderPriceChangeReq req) {
        log.info("modOrderPrice with req={}", req);
        Preconditions.checkArgument(StringUtils.isNoneBlank(accessToken), "accessToken不能为空");
        Preconditions.checkArgument(Objects.nonNull(req), "req不能为空");

        ResponseEntity<ErrorCode> resp = null;
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<OrderPriceChangeReq> httpEntity = new HttpEntity<>(req, headers);
        String url = MessageFormat.format(shopOrderChangeOrderPriceUrl, accessToken);
        resp = restTemplate.postForEntity(url, httpEntity, ErrorCode.class);
        ErrorCode result = resp.getBody();
        WeixinException.isSuccess(result);
        return result;
    }

    /**
     * Updates the merchant note on an order with the same steps as modOrderPrice, including the
     * reply that carries only an ErrorCode.
     */
    public ErrorCode modOrderNote(@NonNull String accessToken, @NonNull OrderChangeNoteReq req) {
        log.info("modOrderNote with req={}", req);
        Preconditions.checkArgument(StringUtils.isNoneBlank(accessToken), "accessToken不能为空");
        Preconditions.checkArgument(Objects.nonNull(req), "req不能为空");

        ResponseEntity<ErrorCode> resp = null;
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<OrderChangeNoteReq> httpEntity = new HttpEntity<OrderChangeNoteReq>(req, headers);
        String url = MessageFormat.format(shopOrderChangeMerchantNotesUrl, accessToken);
        resp = restTemplate.postForEntity(url, httpEntity, ErrorCode.class);
        ErrorCode result = resp.getBody();
        WeixinException.isSuccess(result);
        return result;
    }
}

/*
 * Wraps each coupon operation of the shop API in one synchronous HTTP POST made through an
 * injected Spring RestTemplate. Every public method takes the same path: log the request, check
 * that the token is non-blank and the request non-null, wrap the request as a JSON body, put the
 * token into a configured URL pattern, post, and pass the deserialized body to
 * WeixinException.isSuccess before returning it. The methods share only the template and the URL
 * fields, which are set at startup and not changed, so calls need no particular order.
 */
package cn.mirevo.scrm.weixin.sdk.api.shop;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.CouponCreateReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.CouponGetListReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.CouponGetReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.CouponGetUserListReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.CouponPushReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.CouponUpdateStatusReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.resp.CouponCreateResp;
import cn.mirevo.scrm.weixin.sdk.entity.shop.resp.CouponGetListResp;
import cn.mirevo.scrm.weixin.sdk.entity.shop.resp.CouponGetResp;
import cn.mirevo.scrm.weixin.sdk.entity.shop.resp.CouponGetUserListResp;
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

/**
 * 微信小商店优惠券 操作
 */
@Slf4j
@Component
public class WxShopCouponAPI {
    /**
     * Shared by every method; its message converters write the request object as JSON and read the
     * response into the given Resp class.
     */
    @Autowired
    private RestTemplate restTemplate;

    /**
     * Each URL field is filled from a Spring property when the bean is created and used as a
     * MessageFormat pattern whose {0} placeholder receives the access token; a property absent
     * from the environment stops the bean from being created.
     */
    @Value("${wx.shop.coupon.create}")
    private String shopCouponCreateUrl;
    @Value("${wx.shop.coupon.update}")
    private String shopCouponUpdateUrl;
    @Value("${wx.shop.coupon.update_status}")
    private String shopCouponUpdateStatusUrl;
    @Value("${wx.shop.coupon.get}")
    private String shopCouponGetUrl;
    @Value("${wx.shop.coupon.get_list}")
    private String shopCouponGetListUrl;
    /**
     * Used by pushCoupon, which reads the response only as an ErrorCode.
     */
    @Value("${wx.shop.coupon.push}")
    private String shopCouponPushUrl;

    /**
     * Used by getCouponUserList; the property key is get_user, not get_user_list.
     */
    @Value("${wx.shop.coupon.get_user}")
    private String shopCouponGetUserUrl;


    /**
     * 创建优惠券
     * @param accessToken 小程序token
     * @param req {@link CouponCreateReq}
     * @return {@link CouponCreateResp}
     */
    public CouponCreateResp createCoupon(@NonNull String accessToken, @NonNull CouponCreateReq req) {

        // The request is logged through its toString before any check, so a call rejected below
        // still leaves its request in the log. Lombok's @NonNull already throws
        // NullPointerException on entry for a null argument, and the token check then rejects
        // empty or whitespace-only tokens with IllegalArgumentException.
        log.info("createCoupon with req={}", req);
        /*---------------------------------参数校验-----------------------------------------*/
        Preconditions.checkArgument(StringUtils.isNoneBlank(accessToken), "accessToken不能为空");
        Preconditions.checkArgument(Objects.nonNull(req), "req不能为空");
        ResponseEntity<CouponCreateResp> resp = null;

        HttpHeaders headers = new HttpHeaders();
        // Declares application/json with UTF-8 charset so the template picks its JSON converter
        // for the request object.
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<CouponCreateReq> httpEntity = new HttpEntity<>(req, headers);

        // MessageFormat puts the token in place of {0}: a pattern ending in "access_token={0}"
        // with token "abc" gives "access_token=abc". MessageFormat treats single quotes in the
        // pattern as quoting and drops them, so configured URLs must not contain them.
        String url = MessageFormat.format(shopCouponCreateUrl, accessToken);
        // Blocks the calling thread until the response arrives; the JSON reply is mapped onto
        // CouponCreateResp by the template's converters.
        resp = restTemplate.postForEntity(url, httpEntity, CouponCreateResp.class);

        // The body is null when the response has no content; it is passed on to the check and
        // returned as is.
        CouponCreateResp result = resp.getBody();

        // The return value of isSuccess is ignored; the call is made on the body before the caller
        // receives it.
        WeixinException.isSuccess(result);

        return result;
    }

    /**
     * 修改优惠券
     * @param accessToken 小程序token
     * @param req {@link CouponCreateReq}
     * @return {@link CouponCreateResp}
     */
    public CouponCreateResp updateCoupon(@NonNull String accessToken, @NonNull CouponCreateReq req) {

        // Same steps as createCoupon with only the URL changed; the create request and response
        // types are reused, so any field added to CouponCreateReq is also sent on update.
        log.info("updateCoupon with req={}", req);
        /*---------------------------------参数校验-----------------------------------------*/
        Preconditions.checkArgument(StringUtils.isNoneBlank(accessToken), "accessToken不能为空");
        Preconditions.checkArgument(Objects.nonNull(req), "req不能为空");
        ResponseEntity<CouponCreateResp> resp = null;

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<CouponCreateReq> httpEntity = new HttpEntity<>(req, headers);

        String url = MessageFormat.format(shopCouponUpdateUrl, accessToken);
        resp = restTemplate.postForEntity(url, httpEntity, CouponCreateResp.class);

        CouponCreateResp result = resp.getBody();

        WeixinException.isSuccess(result);

        return result;
    }

    /**
     * 设置优惠券是否可用状态
     * @param accessToken 小程序token
     * @param req {@link CouponUpdateStatusReq}
     * @return {@link ErrorCode}
     */
    public ErrorCode updateCouponStatus(@NonNull String accessToken, @NonNull CouponUpdateStatusReq req) {

        // Same pipeline, but the response is read into ErrorCode alone, so the caller gets only
        // the code fields back.
        log.info("updateCouponStatus with req={}", req);
        /*---------------------------------参数校验-----------------------------------------*/
        Preconditions.checkArgument(StringUtils.isNoneBlank(accessToken), "accessToken不能为空");
        Preconditions.checkArgument(Objects.nonNull(req), "req不能为空");
        ResponseEntity<ErrorCode> resp = null;

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<CouponUpdateStatusReq> httpEntity = new HttpEntity<>(req, headers);

        // Uses the update_status pattern, separate from the update URL used by updateCoupon.
        String url = MessageFormat.format(shopCouponUpdateStatusUrl, accessToken);
        resp = restTemplate.postForEntity(url, httpEntity, ErrorCode.class);

        ErrorCode result = resp.getBody();
        WeixinException.isSuccess(result);

        return result;
    }

    /**
     * 获取单个优惠券信息
     * @param accessToken 小程序token
     * @param req {@link CouponGetReq}
     * @return {@link CouponGetResp}
     */
    public CouponGetResp getCoupon(@NonNull String accessToken, @NonNull CouponGetReq req) {

        // Even this single-coupon lookup is a POST with a JSON body rather than a GET with query
        // parameters.
        log.info("getCoupon with req={}", req);
        /*---------------------------------参数校验-----------------------------------------*/
        Preconditions.checkArgument(StringUtils.isNoneBlank(accessToken), "accessToken不能为空");
        Preconditions.checkArgument(Objects.nonNull(req), "req不能为空");
        ResponseEntity<CouponGetResp> resp = null;

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<CouponGetReq> httpEntity = new HttpEntity<>(req, headers);

        String url = MessageFormat.format(shopCouponGetUrl, accessToken);
        resp = restTemplate.postForEntity(url, httpEntity, CouponGetResp.class);

        CouponGetResp result = resp.getBody();

        WeixinException.isSuccess(result);

        return result;
    }

    /**
     * 批量获取优惠券列表
     * @param accessToken 小程序token
     * @param req {@link CouponGetListReq}
     * @return {@link CouponGetListResp}
     */
    public CouponGetListResp getCouponList(@NonNull String accessToken, @NonNull CouponGetListReq req) {

        // Any filters travel inside CouponGetListReq; the method makes exactly one call and does
        // no paging of its own.
        log.info("getCouponList with req={}", req);
        /*---------------------------------参数校验-----------------------------------------*/
        Preconditions.checkArgument(StringUtils.isNoneBlank(accessToken), "accessToken不能为空");
        Preconditions.checkArgument(Objects.nonNull(req), "req不能为空");
        ResponseEntity<CouponGetListResp> resp = null;

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<CouponGetListReq> httpEntity = new HttpEntity<>(req, headers);

        String url = MessageFormat.format(shopCouponGetListUrl, accessToken);
        resp = restTemplate.postForEntity(url, httpEntity, CouponGetListResp.class);

        CouponGetListResp result = resp.getBody();

        WeixinException.isSuccess(result);

        return result;
    }

    /**
     * 下发优惠券至用户
     * @param accessToken 小程序token
     * @param req {@link CouponPushReq}
     * @return {@link ErrorCode}
     */
    public ErrorCode pushCoupon(@NonNull String accessToken, @NonNull CouponPushReq req) {

        // Same pipeline as the other methods; the pushed coupon and target user are whatever
        // CouponPushReq carries, and only an ErrorCode comes back.
        log.info("pushCoupon with req={}", req);
        /*---------------------------------参数校验-----------------------------------------*/
        Preconditions.checkArgument(StringUtils.isNoneBlank(accessToken), "accessToken不能为空");
        Preconditions.checkArgument(Objects.nonNull(req), "req不能为空");
        ResponseEntity<ErrorCode> resp = null;

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<CouponPushReq> httpEntity = new HttpEntity<>(req, headers);

        String url = MessageFormat.format(shopCouponPushUrl, accessToken);
        resp = restTemplate.postForEntity(url, httpEntity, ErrorCode.class);

        ErrorCode result = resp.getBody();

        WeixinException.isSuccess(result);

        return result;
    }

    /**
     * 获取用户优惠券列表
     * @param accessToken 小程序token
     * @param req {@link CouponGetUserListReq}
     * @return {@link CouponGetUserListResp}
     */
    public CouponGetUserListResp getCouponUserList(@NonNull String accessToken, @NonNull CouponGetUserListReq req) {

        // Posts CouponGetUserListReq to the get_user pattern and reads the reply into
        // CouponGetUserListResp.
        log.info("getCouponUserList with req={}", req);
        /*---------------------------------参数校验-----------------------------------------*/
        Preconditions.checkArgument(StringUtils.isNoneBlank(accessToken), "accessToken不能为空");
        Preconditions.checkArgument(Objects.nonNull(req), "req不能为空");
        ResponseEntity<CouponGetUserListResp> resp = null;

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<CouponGetUserListReq> httpEntity = new HttpEntity<>(req, headers);

        String url = MessageFormat.format(shopCouponGetUserUrl, accessToken);
        resp = restTemplate.postForEntity(url, httpEntity, CouponGetUserListResp.class);

        CouponGetUserListResp result = resp.getBody();

        WeixinException.isSuccess(result);

        return result;
    }
}

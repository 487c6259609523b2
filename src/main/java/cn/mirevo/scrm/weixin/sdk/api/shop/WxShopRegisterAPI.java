/*
 * Wraps four shop registration endpoints as JSON POSTs over a shared RestTemplate: checking audit
 * status by account name, registering a shop, and submitting merchant info and basic info. Each
 * method checks its inputs, builds a JSON body and fills its token into a property-supplied URL
 * pattern with MessageFormat. It then posts, logs the decoded reply and hands it to
 * WeixinException.isSuccess before returning it. registerShop takes a component access token,
 * while the other three take an access token. The class enforces no call order among them.
 */
package cn.mirevo.scrm.weixin.sdk.api.shop;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.RegisterShopReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.SubmitBasicInfoReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.SubmitMerchantInfoReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.resp.CheckAuditStatusResp;
import cn.mirevo.scrm.weixin.sdk.exception.WeixinException;

import com.google.common.base.Preconditions;
import com.google.common.collect.Maps;

import java.text.MessageFormat;
import java.util.Map;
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
public class WxShopRegisterAPI {

    @Autowired
    private RestTemplate restTemplate;

    /**
     * Property-backed URL patterns; the {0} in each is replaced by the token given to the matching
     * method.
     */
    @Value("${wx.shop.register.check_audit_status}")
    private String checkAuditStatusPost;
    @Value("${wx.shop.register.register_shop}")
    private String registerShopPost;
    @Value("${wx.shop.register.submit_merchantinfo}")
    private String submitMerchantInfoPost;
    @Value("${wx.shop.register.submit_basicinfo}")
    private String submitBasicInfoPost;

    /**
     * Uses no request class: the body is a one-entry map, so the JSON sent is {"wx_name": wxName},
     * for example {"wx_name":"shop01"}.
     */
    public CheckAuditStatusResp checkAuditStatus(@NonNull String accessToken, @NonNull String wxName) {
        log.info("checkAuditStatus with wxName={}", wxName);
        Preconditions.checkArgument(StringUtils.isNoneBlank(accessToken), "accessToken不能为空");
        // A blank wxName is rejected here with IllegalArgumentException, before any network call
        // is made.
        Preconditions.checkArgument(StringUtils.isNoneBlank(wxName), "wxName不能为空");
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        Map<String, Object> params = Maps.newHashMap();
        params.put("wx_name", wxName);
        HttpEntity<Map<String, Object>> httpEntity = new HttpEntity<>(params, headers);
        String url = MessageFormat.format(checkAuditStatusPost, accessToken);
        ResponseEntity<CheckAuditStatusResp> resp = restTemplate.postForEntity(url, httpEntity, CheckAuditStatusResp.class);
        CheckAuditStatusResp result = resp.getBody();
        // Logged before isSuccess, so the reply is recorded even when that call does not return
        // normally.
        log.info("checkAuditStatus result={}", result);
        WeixinException.isSuccess(result);
        return result;
    }

    /**
     * The URL is filled with componentAccessToken rather than an access token; both it and req
     * must be present before anything is posted.
     */
    public ErrorCode registerShop(@NonNull String componentAccessToken, @NonNull RegisterShopReq req) {
        log.info("registerShop with req={}", req);
        // For a single string, isNotBlank here and isNoneBlank in checkAuditStatus give the same
        // answer.
        Preconditions.checkArgument(StringUtils.isNotBlank(componentAccessToken), "componentAccessToken不能为空");
        Preconditions.checkArgument(Objects.nonNull(req), "req不能为空");
        // Reached only with a non-null req, and run before the request is built, so whatever
        // validate does happens before any network call.
        req.validate();
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<RegisterShopReq> httpEntity = new HttpEntity<>(req, headers);
        String url = MessageFormat.format(registerShopPost, componentAccessToken);
        ResponseEntity<ErrorCode> resp = restTemplate.postForEntity(url, httpEntity, ErrorCode.class);
        ErrorCode result = resp.getBody();
        log.info("registerShop result={}", result);
        WeixinException.isSuccess(result);
        return result;
    }

    /**
     * Submits merchant info using the shop's access token and returns the ErrorCode reply after
     * logging it.
     */
    public ErrorCode submitMerchantInfo(@NonNull String accessToken, @NonNull SubmitMerchantInfoReq req) {
        log.info("submitMerchantInfo with req={}", req);
        Preconditions.checkArgument(StringUtils.isNotBlank(accessToken), "accessToken不能为空");
        Preconditions.checkArgument(Objects.nonNull(req), "req不能为空");
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<SubmitMerchantInfoReq> httpEntity = new HttpEntity<>(req, headers);
        String url = MessageFormat.format(submitMerchantInfoPost, accessToken);
        ResponseEntity<ErrorCode> resp = restTemplate.postForEntity(url, httpEntity, ErrorCode.class);
        ErrorCode result = resp.getBody();
        log.info("submitMerchantInfo result={}", result);
        WeixinException.isSuccess(result);
        return result;
    }

    /**
     * Same flow as submitMerchantInfo, but for basic info. Like submitMerchantInfo and unlike
     * registerShop, it does not call validate, so the request's fields are sent as they stand.
     */
    public ErrorCode submitBasicinfo(@NonNull String accessToken, @NonNull SubmitBasicInfoReq req) {
        log.info("submitBasicinfo with req={}", req);
        Preconditions.checkArgument(StringUtils.isNotBlank(accessToken), "accessToken不能为空");
        Preconditions.checkArgument(Objects.nonNull(req), "req不能为空");
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<SubmitBasicInfoReq> httpEntity = new HttpEntity<>(req, headers);
        String url = MessageFormat.format(submitBasicInfoPost, accessToken);
        ResponseEntity<ErrorCode> resp = restTemplate.postForEntity(url, httpEntity, ErrorCode.class);
        ErrorCode result = resp.getBody();
        log.info("submitBasicinfo result={}", result);
        WeixinException.isSuccess(result);
        return result;
    }
}

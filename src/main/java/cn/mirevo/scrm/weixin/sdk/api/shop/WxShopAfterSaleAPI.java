/*
 * Covers after-sale work on the shop: reading one after-sale order, listing them, accepting or
 * rejecting a request, and uploading a refund certificate. Each is a single POST to its own
 * wx.shop.after_sale.* URL. Every method follows the same path: Lombok null checks, a blank-token
 * check, the request object as the JSON body, the token formatted into the URL with MessageFormat,
 * then WeixinException.isSuccess on the decoded body before it is returned. The three action
 * methods decode only ErrorCode, while the two read methods decode their own response types. Only
 * the injected RestTemplate and the URLs are shared.
 */
package cn.mirevo.scrm.weixin.sdk.api.shop;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.AfterSaleAcceptApplyReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.AfterSaleBatchGetReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.AfterSaleGetReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.AfterSaleRejectRefundReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.req.AfterSaleUploadRefundCertificateReq;
import cn.mirevo.scrm.weixin.sdk.entity.shop.resp.AfterSaleBatchGetResp;
import cn.mirevo.scrm.weixin.sdk.entity.shop.resp.AfterSaleGetResp;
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
public class WxShopAfterSaleAPI {

    /**
     * Injected by Spring; its message converters write each request object as JSON and read each
     * response into the class passed in.
     */
    @Autowired
    private RestTemplate restTemplate;

    /**
     * Each URL template is resolved from properties when the bean is created and needs {0} where
     * MessageFormat puts the access token.
     */
    @Value("${wx.shop.after_sale.get_after_sale_order}")
    private String shopGetAfterSaleOrderUrl;

    @Value("${wx.shop.after_sale.batch_get_after_sale_order}")
    private String shopBatchGetAfterSaleOrderUrl;

    @Value("${wx.shop.after_sale.accept_apply}")
    private String shopAfterSaleAcceptApplyUrl;

    @Value("${wx.shop.after_sale.reject_refund}")
    private String shopAfterSaleRejectRefundUrl;

    @Value("${wx.shop.after_sale.upload_refund_certificate}")
    private String shopAfterSaleUploadRefundCertificateUrl;

    /**
     * 获取订单售后信息
     *
     * @param accessToken 自有小程序的accesstoken
     * @param req         获取订单售后信息请求对象
     * @return 获取订单售后信息结果对象
     */
    public AfterSaleGetResp getAfterSaleOrder(@NonNull String accessToken, @NonNull AfterSaleGetReq req) {
        log.info("getAfterSaleOrder with req={}", req);
        // An empty or whitespace-only token fails with IllegalArgumentException; null arguments
        // never reach this point, because Lombok's @NonNull throws NullPointerException first.
        Preconditions.checkArgument(StringUtils.isNoneBlank(accessToken), "accessToken不能为空");
        Preconditions.checkArgument(Objects.nonNull(req), "req不能为空");
        ResponseEntity<AfterSaleGetResp> resp;
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<AfterSaleGetReq> httpEntity = new HttpEntity<>(req, headers);
        // Because the token is inserted by MessageFormat rather than as a RestTemplate URI
        // variable, single quotes in the template act as escape characters. The finished string is
        // then passed as a URL with no variables.
        String url = MessageFormat.format(shopGetAfterSaleOrderUrl, accessToken);
        resp = restTemplate.postForEntity(url, httpEntity, AfterSaleGetResp.class);
        AfterSaleGetResp result = resp.getBody();
        // An error reported inside a 2xx reply is only seen by this check, because RestTemplate
        // decodes the body whatever its contents.
        WeixinException.isSuccess(result);
        return result;
    }

    /**
     * 获取售后单列表
     *
     * @param accessToken 自有小程序的accesstoken
     * @param req         获取售后单列表请求对象
     * @return 获取售后单列表结果对象
     */
    public AfterSaleBatchGetResp batchGetAfterSaleOrder(@NonNull String accessToken, @NonNull AfterSaleBatchGetReq req) {
        log.info("batchGetAfterSaleOrder with req={}", req);
        Preconditions.checkArgument(StringUtils.isNoneBlank(accessToken), "accessToken不能为空");
        Preconditions.checkArgument(Objects.nonNull(req), "req不能为空");
        ResponseEntity<AfterSaleBatchGetResp> resp;
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<AfterSaleBatchGetReq> httpEntity = new HttpEntity<>(req, headers);
        String url = MessageFormat.format(shopBatchGetAfterSaleOrderUrl, accessToken);
        // Same flow as getAfterSaleOrder; only the URL, the request type and the response type
        // differ.
        resp = restTemplate.postForEntity(url, httpEntity, AfterSaleBatchGetResp.class);
        AfterSaleBatchGetResp result = resp.getBody();
        WeixinException.isSuccess(result);
        return result;
    }

    /**
     * 同意用户维权申请
     *
     * @param accessToken 自有小程序的accesstoken
     * @param req         同意用户维权申请请求对象
     * @return 同意用户维权申请结果对象
     */
    public ErrorCode acceptApply(@NonNull String accessToken, @NonNull AfterSaleAcceptApplyReq req) {
        log.info("acceptApply with req={}", req);
        Preconditions.checkArgument(StringUtils.isNoneBlank(accessToken), "accessToken不能为空");
        Preconditions.checkArgument(Objects.nonNull(req), "req不能为空");
        ResponseEntity<ErrorCode> resp;
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<AfterSaleAcceptApplyReq> httpEntity = new HttpEntity<>(req, headers);
        String url = MessageFormat.format(shopAfterSaleAcceptApplyUrl, accessToken);
        // Accepting a request decodes only the shared ErrorCode, so the caller learns the outcome
        // from the code alone.
        resp = restTemplate.postForEntity(url, httpEntity, ErrorCode.class);
        ErrorCode result = resp.getBody();
        WeixinException.isSuccess(result);
        return result;
    }

    /**
     * 拒绝用户维权申请
     *
     * @param accessToken 自有小程序的accesstoken
     * @param req         拒绝用户维权申请请求对象
     * @return 拒绝用户维权申请结果对象
     */
    public ErrorCode rejectRefund(@NonNull String accessToken, @NonNull AfterSaleRejectRefundReq req) {
        log.info("rejectRefund with req={}", req);
        Preconditions.checkArgument(StringUtils.isNoneBlank(accessToken), "accessToken不能为空");
        Preconditions.checkArgument(Objects.nonNull(req), "req不能为空");
        ResponseEntity<ErrorCode> resp;
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<AfterSaleRejectRefundReq> httpEntity = new HttpEntity<>(req, headers);
        String url = MessageFormat.format(shopAfterSaleRejectRefundUrl, accessToken);
        // Same ErrorCode handling as acceptApply, sent to the reject URL.
        resp = restTemplate.postForEntity(url, httpEntity, ErrorCode.class);
        ErrorCode result = resp.getBody();
        WeixinException.isSuccess(result);
        return result;
    }

    /**
     * 用户上传退款凭证
     *
     * @param accessToken 自有小程序的accesstoken
     * @param req         用户上传退款凭证请求对象
     * @return 用户上传退款凭证结果对象
     */
    public ErrorCode uploadRefundCertificate(@NonNull String accessToken, @NonNull AfterSaleUploadRefundCertificateReq req) {
        log.info("uploadRefundCertificate with req={}", req);
        Preconditions.checkArgument(StringUtils.isNoneBlank(accessToken), "accessToken不能为空");
        Preconditions.checkArgument(Objects.nonNull(req), "req不能为空");
        ResponseEntity<ErrorCode> resp;
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<AfterSaleUploadRefundCertificateReq> httpEntity = new HttpEntity<>(req, headers);
        String url = MessageFormat.format(shopAfterSaleUploadRefundCertificateUrl, accessToken);
        // The certificate data travels inside req as a JSON body under the declared JSON content
        // type, not as a multipart upload.
        resp = restTemplate.postForEntity(url, httpEntity, ErrorCode.class);
        ErrorCode result = resp.getBody();
        WeixinException.isSuccess(result);
        return result;
    }

}

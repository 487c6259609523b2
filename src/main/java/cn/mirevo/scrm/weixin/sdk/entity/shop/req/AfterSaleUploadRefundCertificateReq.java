/*
 * Request to upload refund proof for an after-sale order; refundCertificates is a list of image
 * media ids, sent as refund_certificates.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.req;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;

/**
 * 上传退款凭证请求
 */
@Data
public class AfterSaleUploadRefundCertificateReq {
    @JsonProperty("after_sale_order_id")
    private Long afterSaleOrderId;

    /**
     * 退款凭证（图片 media_id）
     */
    @JsonProperty("refund_certificates")
    private List<String> refundCertificates;
}

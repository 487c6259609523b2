/*
 * Request to refuse an after-sale refund, sending the after-sale order id and the reason as text.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.req;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * 拒绝退款请求
 */
@Data
public class AfterSaleRejectRefundReq {
    @JsonProperty("after_sale_order_id")
    private Long afterSaleOrderId;

    @JsonProperty("reject_reason")
    private String rejectReason;
}

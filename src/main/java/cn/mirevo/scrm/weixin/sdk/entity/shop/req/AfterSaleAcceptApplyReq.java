/*
 * Request to accept an after-sale application, naming the after-sale order id and the return
 * address id.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.req;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * 同意退款/退货请求
 */
@Data
public class AfterSaleAcceptApplyReq {
    @JsonProperty("after_sale_order_id")
    private Long afterSaleOrderId;

    @JsonProperty("address_id")
    private Long addressId;
}

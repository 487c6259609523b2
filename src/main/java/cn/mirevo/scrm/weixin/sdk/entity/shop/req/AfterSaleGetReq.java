/*
 * Request body carrying one after-sale order ID, written to JSON as after_sale_order_id.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.req;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
public class AfterSaleGetReq {
    /**
     * 售后订单单号
     */
    @JsonProperty(value = "after_sale_order_id")
    private Long afterSaleOrderId;
}

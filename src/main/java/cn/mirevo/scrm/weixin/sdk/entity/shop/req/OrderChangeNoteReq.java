/*
 * Request to set the merchant's note on one order, sent as order_id and merchant_notes.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.req;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * 修改订单商家备注请求
 */
@Data
public class OrderChangeNoteReq {
    @JsonProperty("order_id")
    private Long orderId;

    @JsonProperty("merchant_notes")
    private String merchantNotes;
}

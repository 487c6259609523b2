/*
 * Request for the details of one order, sent as order_id.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.req;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * 获取订单详情请求
 */
@Data
public class OrderDetailReq {
    @JsonProperty("order_id")
    private Long orderId;
}

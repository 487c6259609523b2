/*
 * Request for the fund flow of one order, sent as order_id.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.req;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * 获取订单的资金流水请求
 */
@Data
public class FundGetOrderFlowReq {
    @JsonProperty("order_id")
    private Long orderId;
}

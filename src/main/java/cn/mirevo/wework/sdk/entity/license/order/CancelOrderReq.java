/*
 * Carries the request body for cancelling an order, naming the corp by corpid and the order by
 * order_id.
 */
package cn.mirevo.wework.sdk.entity.license.order;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 取消订单-请求
 */
@Data
public class CancelOrderReq implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 企业corpid
     */
    @JsonProperty("corpid")
    private String corpId;

    /**
     * 订单号
     */
    @JsonProperty("order_id")
    private String orderId;
}

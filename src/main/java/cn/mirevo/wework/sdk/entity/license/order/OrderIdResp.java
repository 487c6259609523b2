/*
 * Response holding one order id under the key order_id next to the fields inherited from
 * ErrorCode. Because callSuper is false, equals and hashCode ignore the inherited fields.
 */
package cn.mirevo.wework.sdk.entity.license.order;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 订单号-响应
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class OrderIdResp extends ErrorCode {

    private static final long serialVersionUID = 1L;

    /**
     * 订单号
     */
    @JsonProperty("order_id")
    private String orderId;
}

/*
 * Request body carrying a single order id. The Java field orderId is read and written under the
 * JSON key order_id.
 */
package cn.mirevo.wework.sdk.entity.license.order;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 订单号-请求
 */
@Data
public class OrderIdDto implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 订单号
     */
    @JsonProperty("order_id")
    private String orderId;
}

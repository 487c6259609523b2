/*
 * Pairs an order id with its order type as one JSON object, using the keys order_id and
 * order_type. The type is a plain Integer, so this class accepts any code, listed or not.
 */
package cn.mirevo.wework.sdk.entity.license.order;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 订单号与类型
 */
@Data
public class OrderIdTypeDto implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 订单号
     */
    @JsonProperty("order_id")
    private String orderId;

    /**
     * 订单类型，1:购买帐号，2:续期帐号，5:应用版本付费迁移订单，6:历史合并订单
     */
    @JsonProperty("order_type")
    private Integer orderType;
}

/*
 * Extends OrderItem with an outer order id and a status; equals and hashCode also call OrderItem's
 * own versions.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.dto;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class OrderDetailItem extends OrderItem {
    /**
     * out_order_id
     */
    @JsonAlias("out_order_id")
    private String outOrderId;
    /**
     * 扩展status
     */
    private Integer status;
}

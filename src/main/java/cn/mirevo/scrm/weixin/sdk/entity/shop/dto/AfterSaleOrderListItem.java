/*
 * Wraps one after-sale order id as a nullable Long, read from either aftersale_order_id or
 * afterSaleOrderId.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.dto;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;

/**
 * 列表单项
 */
@Data
public class AfterSaleOrderListItem {

    @JsonAlias("aftersale_order_id")
    private Long afterSaleOrderId;

    public Long getAfterSaleOrderId() {
        return this.afterSaleOrderId;
    }

    @JsonAlias("aftersale_order_id")
    public void setAfterSaleOrderId(final Long afterSaleOrderId) {
        this.afterSaleOrderId = afterSaleOrderId;
    }
}

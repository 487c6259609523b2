/*
 * Groups a list of after-sale order items with an order count, both read from snake_case members
 * through aliases; Jackson binds each list element as an AfterSaleOrderListItem.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.dto;

import com.fasterxml.jackson.annotation.JsonAlias;

import java.util.List;

import lombok.Data;

/**
 * 详情
 */
@Data
public class AfterSaleDetail {

    @JsonAlias("aftersale_order_list")
    private List<AfterSaleOrderListItem> afterSaleOrderList;
    /**
     * The Long wrapper keeps a missing count as null; the count is stored as given and is never
     * checked against the size of the list.
     */
    @JsonAlias("on_aftersale_order_cnt")
    private Long onAfterSaleOrderCnt;

    public List<AfterSaleOrderListItem> getAfterSaleOrderList() {
        return this.afterSaleOrderList;
    }

    public Long getOnAfterSaleOrderCnt() {
        return this.onAfterSaleOrderCnt;
    }

    @JsonAlias("aftersale_order_list")
    public void setAfterSaleOrderList(final List<AfterSaleOrderListItem> afterSaleOrderList) {
        this.afterSaleOrderList = afterSaleOrderList;
    }

    @JsonAlias("on_aftersale_order_cnt")
    public void setOnAfterSaleOrderCnt(final Long onAfterSaleOrderCnt) {
        this.onAfterSaleOrderCnt = onAfterSaleOrderCnt;
    }
}

/*
 * Holds the deserialized reply of a batch after-sale query: the error fields inherited from
 * ErrorCode plus a list of after-sale orders.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.resp;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;
import cn.mirevo.scrm.weixin.sdk.entity.shop.dto.aftersale.AfterSaleOrder;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;

import java.util.List;

/**
 * 批量获取售后信息
 */
@Data
public class AfterSaleBatchGetResp extends ErrorCode {
    /**
     * Stays null if the reply has no after_sale_order_list key; the alias only affects reading, so
     * writing uses afterSaleOrderList.
     */
    @JsonAlias("after_sale_order_list")
    private List<AfterSaleOrder> afterSaleOrderList;
}

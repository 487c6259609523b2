/*
 * Holds the deserialized reply for a single after-sale order, next to the error fields inherited
 * from ErrorCode.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.resp;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;
import cn.mirevo.scrm.weixin.sdk.entity.shop.dto.aftersale.AfterSaleOrder;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;

/**
 * 获取单个售后订单信息
 */
@Data
public class AfterSaleGetResp extends ErrorCode {
    /**
     * Reading accepts both after_sale_order and afterSaleOrder; an absent key leaves the field
     * null.
     */
    @JsonAlias("after_sale_order")
    private AfterSaleOrder afterSaleOrder;
}

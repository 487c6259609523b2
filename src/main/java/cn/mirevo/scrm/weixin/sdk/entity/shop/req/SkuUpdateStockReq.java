/*
 * Stock change for one sku that extends SkuIdReq. type picks add, reduce or set, stockNum gives
 * the amount, and equals compares the superclass fields too.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.req;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 更新 sku 库存请求
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SkuUpdateStockReq extends SkuIdReq {
    /**
     * 1:增加库存 2:减少库存 3:设置库存
     */
    @JsonProperty("type")
    private Integer type;

    @JsonProperty("stock_num")
    private Long stockNum;
}

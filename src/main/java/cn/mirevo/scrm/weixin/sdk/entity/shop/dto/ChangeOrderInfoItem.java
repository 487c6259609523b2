/*
 * One price-change entry: the product and sku it targets and the new price, a Long in fen, all
 * sent with snake_case JSON keys.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * 改价的商品
 */
@Data
public class ChangeOrderInfoItem {
    @JsonProperty("product_id")
    private Long productId;

    @JsonProperty("sku_id")
    private Long skuId;

    /**
     * 改价后的价格（单位：分）
     */
    @JsonProperty("change_price")
    private Long changePrice;
}

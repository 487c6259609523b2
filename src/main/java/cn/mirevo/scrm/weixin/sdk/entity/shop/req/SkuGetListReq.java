/*
 * Request body for listing a product's SKUs, with two integer switches selecting fresh SKU data
 * and sellable versus total stock.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.req;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The all-args constructor order is productId, needEditSku, needRealStock, following declaration
 * order.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class SkuGetListReq {

    @JsonProperty(value = "product_id")
    private Long productId;

    /**
     * 是否需要最新的sku信息 0-否 1-是 调用接口后，会获取最新的sku的信息
     */
    @JsonProperty(value = "need_edit_sku")
    private Integer needEditSku;

    /**
     * 是否需要返回可售的库存，还是商品总库存（片照和分销商品无法添加购物车） 0:返回总库存,1:返回可售库存
     */
    @JsonProperty(value = "need_real_stock")
    private Integer needRealStock;

}

/*
 * Request body for updating a SKU: the fields inherited from SkuAddReq plus the platform sku id,
 * which Jackson writes as sku_id.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.req;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 修改 sku 请求实体
 */
@Data
@NoArgsConstructor
public class SkuUpdateReq extends SkuAddReq {
    /** sku id。商品的sku id */
    @JsonProperty("sku_id")
    private Long skuId;

    /**
     * Sets only skuId; every inherited field keeps its default until it is set separately.
     */
    public SkuUpdateReq(final Long skuId) {
        this.skuId = skuId;
    }
}

/*
 * Identifies a product by platform product_id or by out_product_id; SPU and SKU request types
 * extend it and inherit the validate() check.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.req;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.Preconditions;

import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.apache.commons.lang3.StringUtils;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class SpuProductIdReq {
    /** 商品 id */
    @JsonProperty("product_id")
    protected Long productId;
    /** 外部商品 id（商品的 spu id） */
    @JsonProperty("out_product_id")
    protected String outProductId;

    public void validate() {
        // Either id suffices. For example, productId null with outProductId blank throws
        // IllegalArgumentException, while productId 5 with outProductId null passes.
        Preconditions.checkArgument(StringUtils.isNotBlank(outProductId) || Objects.nonNull(productId),
                "productId和outProductId不能同时为空");
    }
}

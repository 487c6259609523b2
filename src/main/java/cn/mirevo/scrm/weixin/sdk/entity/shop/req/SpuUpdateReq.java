/*
 * Product update request holding every SpuAddReq field plus product_id, which names the product to
 * change. Equality also compares the inherited fields.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.req;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 更新商品请求
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SpuUpdateReq extends SpuAddReq {
    @JsonProperty("product_id")
    private Long productId;
}

/*
 * A stored sku returned by the shop. It extends SkuItemDto with ids, a status bound by its field
 * name and string timestamps, and equals, hashCode and toString include the superclass fields.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * sku
 */
@Getter
@Setter
@ToString(callSuper = true)
@EqualsAndHashCode(callSuper = true)
public class SkuItem extends SkuItemDto {
    @JsonProperty("sku_id")
    private Long skuId;

    @JsonProperty("product_id")
    private Long productId;

    /**
     * sku 状态
     */
    private Integer status;

    @JsonProperty("create_time")
    private String createTime;

    @JsonProperty("update_time")
    private String updateTime;
}

/*
 * Carries a coupon's extra details, read from snake_case JSON keys, with the validity bounds kept
 * as plain strings.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.dto.coupon;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * Lombok supplies getters, setters, equals, hashCode and toString.
 */
@Data
public class ExtInfo {
    /**
     * 商品id
     */
    @JsonProperty("jump_product_id")
    private Long jumpProductId;

    /**
     * 使用说明
     */
    private String notes;

    /**
     * 有效期起
     */
    @JsonProperty("valid_time")
    private String validTime;

    /**
     * 有效期止
     */
    @JsonProperty("invalid_time")
    private String invalidTime;
}

/*
 * Holds coupon threshold values, namely product count, product ids and price, with @JsonProperty
 * fixing snake_case keys for both reading and writing.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.dto.coupon;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

import java.util.List;

@Data
public class DiscountCondition {
    @JsonProperty("product_cnt")
    private Long productCnt;
    @JsonProperty("product_ids")
    private List<Long> productIds;
    @JsonProperty("product_price")
    private Long productPrice;
}

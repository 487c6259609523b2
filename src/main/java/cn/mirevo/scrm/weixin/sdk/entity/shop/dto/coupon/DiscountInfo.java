/*
 * Describes a coupon discount by discount fee, discount rate and threshold condition, all mapped
 * to snake_case keys by @JsonProperty in both directions.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.dto.coupon;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
public class DiscountInfo {
    @JsonProperty("discount_fee")
    private Long discountFee;
    /**
     * 打折折扣
     */
    @JsonProperty("discount_num")
    private Long discountNum;
    /**
     * 优惠券使用条件（门槛）
     */
    @JsonProperty("discount_condition")
    private DiscountCondition discountCondition;
}

/*
 * Request body carrying one coupon ID, written to JSON as coupon_id.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.req;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
public class CouponGetReq {
    /**
     * 优惠券id
     */
    @JsonProperty(value="coupon_id")
    private Long couponId;
}

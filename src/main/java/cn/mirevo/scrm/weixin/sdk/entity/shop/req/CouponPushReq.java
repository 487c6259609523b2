/*
 * Request to give a coupon to a user, identified by openid and coupon_id.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.req;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * 发放优惠券请求
 */
@Data
public class CouponPushReq {
    @JsonProperty("openid")
    private String openid;

    @JsonProperty("coupon_id")
    private Long couponId;
}

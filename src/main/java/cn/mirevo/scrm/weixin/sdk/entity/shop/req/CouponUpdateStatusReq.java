/*
 * Request that sets a new status for one coupon, identified by coupon_id.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.req;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * 更新优惠券状态请求
 */
@Data
public class CouponUpdateStatusReq {
    @JsonProperty("coupon_id")
    private Long couponId;

    @JsonProperty("status")
    private Integer status;
}

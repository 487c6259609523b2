/*
 * A coupon held by a user, read from JSON. id identifies this holding, while couponId points to
 * the coupon itself, and orderId with discountFee link it to an order. Aliases act only on input.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.dto.coupon;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;

/**
 * 用户的优惠券
 */
@Data
public class UserCouponItem {
    private Long id;

    @JsonAlias("coupon_id")
    private Long couponId;

    /**
     * 用户优惠券状态
     */
    private Integer status;

    @JsonAlias("create_time")
    private String createTime;

    @JsonAlias("update_time")
    private String updateTime;

    @JsonAlias("start_time")
    private String startTime;

    @JsonAlias("end_time")
    private String endTime;

    @JsonAlias("ext_info")
    private UserCouponExtInfo extInfo;

    @JsonAlias("order_id")
    private Long orderId;

    @JsonAlias("discount_fee")
    private Long discountFee;
}

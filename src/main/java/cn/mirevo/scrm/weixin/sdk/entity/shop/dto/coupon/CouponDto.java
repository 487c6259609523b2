/*
 * Coupon record read from JSON. Aliases cover the snake_case keys, type and status bind by name,
 * the times are strings, and the details sit in nested coupon and stock info.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.dto.coupon;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;

/**
 * 优惠券
 */
@Data
public class CouponDto {
    @JsonAlias("coupon_id")
    private Long couponId;

    /**
     * 优惠券类型
     */
    private Integer type;

    /**
     * 优惠券状态
     */
    private Integer status;

    @JsonAlias("create_time")
    private String createTime;

    @JsonAlias("update_time")
    private String updateTime;

    @JsonAlias("coupon_info")
    private CouponInfo couponInfo;

    @JsonAlias("stock_info")
    private StockInfo stockInfo;
}

/*
 * Holds a coupon id read from the JSON key coupon_id or couponId.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.dto.coupon;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;

@Data
public class CouponCreateRespData {
    @JsonAlias("coupon_id")
    private Long couponId;
}

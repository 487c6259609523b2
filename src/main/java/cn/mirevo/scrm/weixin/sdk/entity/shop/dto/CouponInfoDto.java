/*
 * Holds a list of coupon ids read from JSON. Jackson accepts either "coupon_id" or "couponId", and
 * Lombok builds equals, hashCode and toString from the list.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.dto;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import java.util.List;

@ToString
@EqualsAndHashCode
public class CouponInfoDto {

    @JsonAlias("coupon_id")
    @Getter
    private List<Long> couponId;

    @JsonAlias("coupon_id")
    public void setCouponId(List<Long> couponId) {
        this.couponId = couponId;
    }
}

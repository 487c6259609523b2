/*
 * Groups a coupon's name, promotion, discount, validity, extension and receive settings, with each
 * nested object bound from its snake_case key through @JsonAlias.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.dto.coupon;

import cn.mirevo.scrm.weixin.sdk.entity.shop.dto.ValidInfo;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;

/**
 * 优惠券基础信息
 */
@Data
public class CouponInfo {
    /**
     * 优惠券名字
     */
    private String name;
    /**
     * 推广信息
     */
    @JsonAlias("promote_info")
    private PromoteInfo promoteInfo;
    /**
     * 使用条件
     */
    @JsonAlias("discount_info")
    private DiscountInfo discountInfo;
    /**
     * 有效期
     */
    @JsonAlias("valid_info")
    private ValidInfo validInfo;
    /**
     * 拓展信息
     */
    @JsonAlias("ext_info")
    private ExtInfo extInfo;
    /**
     * Like the other nested members, this stays null when receive_info is absent from the input.
     */
    @JsonAlias("receive_info")
    private ReceiveInfo receiveInfo;
}

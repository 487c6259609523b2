package cn.mirevo.scrm.weixin.sdk.entity.shop.req;

import cn.mirevo.scrm.weixin.sdk.entity.shop.dto.ValidInfoByCreate;
import cn.mirevo.scrm.weixin.sdk.entity.shop.dto.coupon.DiscountInfo;
import cn.mirevo.scrm.weixin.sdk.entity.shop.dto.coupon.ExtInfoByCreate;
import cn.mirevo.scrm.weixin.sdk.entity.shop.dto.coupon.PromoteInfo;
import cn.mirevo.scrm.weixin.sdk.entity.shop.dto.coupon.ReceiveInfoByCreate;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * 创建微信卡券 请求参数
 *
 */
@Data
public class CouponCreateReq {

    /**
     * 优惠券类型，1-现金券，4-满减券
     */
    private Integer type;

    /**
     * 优惠券名称
     */
    private String name;

    /**
     * 优惠信息
     */
    @JsonProperty(value = "discount_info")
    private DiscountInfo discountInfo;

    /**
     * 扩展信息
     */
    @JsonProperty(value = "ext_info")
    private ExtInfoByCreate extInfo;

    /**
     * 默认推广信息设置，非必填
     */
    @JsonProperty(value = "promote_info")
    private PromoteInfo promoteInfo;

    /**
     * 领取方式设置
     */
    @JsonProperty(value = "receive_info")
    private ReceiveInfoByCreate receiveInfo;
    /**
     * 有效期信息
     */
    @JsonProperty(value = "valid_info")
    private ValidInfoByCreate validInfo;

    /**
     * 微信卡券id
     */
    @JsonProperty(value = "coupon_id")
    private Long couponId;


}

/*
 * Result of creating or updating a coupon. It holds the ErrorCode fields plus the returned coupon
 * payload, which is read from the JSON key data.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.resp;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;
import cn.mirevo.scrm.weixin.sdk.entity.shop.dto.coupon.CouponCreateRespData;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 创建/更新优惠券结果
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class CouponCreateResp extends ErrorCode {
    private CouponCreateRespData data;
}

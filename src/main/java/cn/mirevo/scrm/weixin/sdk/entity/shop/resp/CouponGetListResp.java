/*
 * Carries the deserialized list of coupon configurations together with a total count, on top of
 * the error fields inherited from ErrorCode. Jackson fills the package-private fields through the
 * setters Lombok's @Data generates, matching each snake_case key through @JsonAlias. An alias only
 * applies when reading, so writing this object back out uses the camelCase field names.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.resp;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;
import cn.mirevo.scrm.weixin.sdk.entity.shop.dto.coupon.CouponDto;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;

import java.util.List;

/**
 * 获取优惠券配置 - 获取优惠券配置列表
 */
@Data
public class CouponGetListResp extends ErrorCode {
    /**
     * 案例：
     * {
     *     "coupons": [
     *         {
     *             "coupon_id": 1,
     *             "coupon_threshold": "0.00",
     *             "coupon_issue_store_num": 100,
     *             "coupon_issue_leaf_category_id": "",
     *             "coupon_stock_num": 100,
     *             "coupon_money": "0.00",
     *             "coupon_money_percent": 0,
     *             "coupon_name": "满2元减0元",
     *             "coupon_type": 4,
     *             "coupon_get_start_time": 1562836155,
     *             "coupon_get_end_time": 1562836155,
     *             "coupon_user_start_time": 1562836155,
     *             "coupon_user_end_time": 1562836155,
     *             "coupon_get_channel": 1,
     *             "coupon_left_num": 6,
     *             "coupon_issue_goods_ids": "",
     *             "coupon_apply_type": 1,
     *             "coupon_order_money": 100
     *         }
     *     ],
     *     "total_num": 1
     * }
     */
    @JsonAlias("coupons")
    List<CouponDto> coupons;

    /**
     * Boxed, so an absent total_num stays null rather than 0; in the sample, total_num 1 goes with
     * a one-element coupons array.
     */
    @JsonAlias("total_num")
    Integer totalNum;
}

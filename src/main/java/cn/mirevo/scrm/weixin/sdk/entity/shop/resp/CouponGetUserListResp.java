package cn.mirevo.scrm.weixin.sdk.entity.shop.resp;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;
import cn.mirevo.scrm.weixin.sdk.entity.shop.dto.coupon.UserCouponItem;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;

import java.util.List;

/**
 * 获取优惠券配置 - 拉取用户优惠券数据
 */
@Data
public class CouponGetUserListResp extends ErrorCode {
    /**
     * 案例：
     * {
     *     "user_coupon_list": [
     *         {
     *             "coupon_id": 1,
     *             "open_id": "abcdefg",
     *             "order_id": "abcdefg",
     *             "use_time": "0001-01-01 00:00:00",
     *             "revoke_time": "0001-01-01 00:00:00"
     *         }
     *     ]
     * }
     */
    @JsonAlias("user_coupon_list")
    List<UserCouponItem> userCouponList;
}

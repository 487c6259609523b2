/*
 * Holds the time a user's coupon was used, as an unparsed string.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.dto.coupon;

import com.fasterxml.jackson.annotation.JsonAlias;
import lombok.Data;

@Data
public class UserCouponExtInfo {
    // 反序列化时同时接受 use_time 和 useTime
    @JsonAlias("use_time")
    private String useTime;
}

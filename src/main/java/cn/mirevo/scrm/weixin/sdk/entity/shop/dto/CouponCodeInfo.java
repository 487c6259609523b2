/*
 * Holds the result of a coupon redemption as Jackson JSON. verifyType and validInfo use
 * @JsonProperty, so they are read and written under their snake_case names. The other three fields
 * use @JsonAlias, which accepts snake_case on input but writes the Java field name on output.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.dto;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * 核销结果信息
 */
@Data
public class CouponCodeInfo {
    /**
     * 核销的方式
     */
    @JsonProperty("verify_type")
    private Integer verifyType;

    /**
     * 核销优惠券的使用时间范围
     */
    @JsonProperty("valid_info")
    private ValidInfoByCreate validInfo;

    /**
     * 核销用户手机号
     */
    @JsonAlias("phone_number")
    private String phoneNumber;

    /**
     * 核销人的微信昵称
     */
    @JsonAlias("verifier_nickname")
    private String verifierNickname;

    /**
     * 核销时间
     */
    @JsonAlias("verify_time")
    private Long verifyTime;

    public CouponCodeInfo() {
    }

    /**
     * Stores every argument as given, without checks, so nulls stay null.
     */
    public CouponCodeInfo(final Integer verifyType, final ValidInfoByCreate validInfo, final String phoneNumber,
                          final String verifierNickname, final Long verifyTime) {
        this.verifyType = verifyType;
        this.validInfo = validInfo;
        this.phoneNumber = phoneNumber;
        this.verifierNickname = verifierNickname;
        this.verifyTime = verifyTime;
    }
}

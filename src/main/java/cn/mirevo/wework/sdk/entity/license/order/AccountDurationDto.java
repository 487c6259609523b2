/*
 * Holds an account term as months and days plus a resulting expiry in Unix seconds; boxed types
 * let any field stay null when absent.
 */
package cn.mirevo.wework.sdk.entity.license.order;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

import java.io.Serializable;

/**
 * 账号时长信息
 */
@Data
public class AccountDurationDto implements Serializable {
    /**
     * Fixed serial version keeps serialized instances compatible.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 账号有效期月份，月份、天数不能都为空。与天数可并存。
     */
    @JsonProperty("months")
    private Integer months;

    /**
     * 账号有效期天数
     */
    @JsonProperty("days")
    private Integer days;

    /**
     * 购买后的新有效期unix时间戳，精确到秒
     */
    @JsonProperty("new_expire_time")
    private Long newExpireTime;
}

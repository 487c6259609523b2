/*
 * Groups one purchase entry: a corp id, nested account counts and duration under account_count and
 * account_duration, and an integer auto-activation status; the Java field names carry a Dto suffix
 * unlike the JSON keys.
 */
package cn.mirevo.wework.sdk.entity.license.order;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

import java.io.Serializable;

/**
 * 购买信息
 */
@Data
public class BuyInfoDto implements Serializable {

    /**
     * Fixed serial version for Java serialization.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 授权方corpid
     */
    @JsonProperty("corpid")
    private String corpId;

    /**
     * 账号数相关信息。
     */
    @JsonProperty("account_count")
    private AccountCountDto accountCountDto;

    /**
     * 账号有效期相关信息，不能单独使用。
     */
    @JsonProperty("account_duration")
    private AccountDurationDto accountDurationDto;

    /**
     * 是否自动激活
     */
    @JsonProperty("auto_active_status")
    private Integer autoActiveStatus;

}

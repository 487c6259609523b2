/*
 * Describes a member's activation: the activation code, account type 1 basic or 2 interop, the
 * member userid, and the activation and expiry times, all mapped by JsonProperty to snake-case or
 * lowercase keys.
 */
package cn.mirevo.wework.sdk.entity.license.account;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 成员的激活信息
 */
@Data
public class ActiveUserInfoDto implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 帐号激活码
     */
    @JsonProperty("active_code")
    private String activeCode;

    /**
     * 帐号类型：1:基础帐号，2:互通帐号
     */
    @JsonProperty("type")
    private Integer type;

    /**
     * 企业成员userid
     */
    @JsonProperty("userid")
    private String userId;

    /**
     * 激活时间
     */
    @JsonProperty("active_time")
    private Long activeTime;

    /**
     * 过期时间
     */
    @JsonProperty("expire_time")
    private Long expireTime;
}

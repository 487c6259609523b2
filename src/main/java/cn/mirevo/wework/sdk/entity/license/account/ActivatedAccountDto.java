/*
 * Describes one activated account: member userid, account type where 1 is basic and 2 interop, and
 * the expire and activation times, written as expire_time and active_time through JsonProperty.
 */
package cn.mirevo.wework.sdk.entity.license.account;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 已激活的帐号信息
 */
@Data
public class ActivatedAccountDto implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 企业的成员userid
     */
    @JsonProperty("userid")
    private String userId;

    /**
     * 帐号类型：1:基础帐号，2:互通帐号
     */
    @JsonProperty("type")
    private Integer type;

    /**
     * 过期时间
     */
    @JsonProperty("expire_time")
    private Long expireTime;

    /**
     * 激活时间
     */
    @JsonProperty("active_time")
    private Long activeTime;
}

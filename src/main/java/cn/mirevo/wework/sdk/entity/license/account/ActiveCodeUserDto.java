/*
 * Pairs an activation code with the member userid it binds to, written as active_code and userid.
 */
package cn.mirevo.wework.sdk.entity.license.account;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 激活码与成员
 */
@Data
public class ActiveCodeUserDto implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 帐号激活码
     */
    @JsonProperty("active_code")
    private String activeCode;

    /**
     * 待绑定激活的企业成员userid
     */
    @JsonProperty("userid")
    private String userId;
}

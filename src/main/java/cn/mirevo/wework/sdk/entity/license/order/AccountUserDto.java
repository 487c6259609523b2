/*
 * Pairs a member userid with an account type, 1 for basic and 2 for interop, under the keys userid
 * and type.
 */
package cn.mirevo.wework.sdk.entity.license.order;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 帐号与成员
 */
@Data
public class AccountUserDto implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 企业成员userid
     */
    @JsonProperty("userid")
    private String userId;

    /**
     * 帐号类型：1:基础帐号，2:互通帐号
     */
    @JsonProperty("type")
    private Integer type;
}

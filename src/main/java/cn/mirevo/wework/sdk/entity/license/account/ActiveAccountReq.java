/*
 * Carries the request body for activating an account: the activation code and the member's corpid
 * and userid, each mapped by JsonProperty to its snake-case or lowercase key.
 */
package cn.mirevo.wework.sdk.entity.license.account;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 激活帐号-请求
 */
@Data
public class ActiveAccountReq implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 帐号激活码
     */
    @JsonProperty("active_code")
    private String activeCode;

    /**
     * 待绑定激活的成员所属企业corpid
     */
    @JsonProperty("corpid")
    private String corpId;

    /**
     * 待绑定激活的企业成员userid
     */
    @JsonProperty("userid")
    private String userId;
}

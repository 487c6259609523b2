/*
 * Reports the result of activating one code: the code and userid, on top of ErrorCode. callSuper
 * is false, so equals and hashCode ignore the inherited fields.
 */
package cn.mirevo.wework.sdk.entity.license.account;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 激活结果
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class ActiveResultDto extends ErrorCode {

    private static final long serialVersionUID = 1L;

    /**
     * 帐号激活码
     */
    @JsonProperty("active_code")
    private String activeCode;

    /**
     * 激活的企业成员userid
     */
    @JsonProperty("userid")
    private String userId;
}

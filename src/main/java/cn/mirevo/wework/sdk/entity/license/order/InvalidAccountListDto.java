/*
 * Describes one invalid account as a member userid with an account type; it extends ErrorCode, but
 * with callSuper false its equals and hashCode ignore the inherited fields.
 */
package cn.mirevo.wework.sdk.entity.license.order;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 非法帐号
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class InvalidAccountListDto extends ErrorCode {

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

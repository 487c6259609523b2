/*
 * Carries one named option of an authorized account, with its name and value kept as strings,
 * alongside the ErrorCode content.
 */
package cn.mirevo.scrm.weixin.sdk.entity.component;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Equals and hashCode also compare the inherited ErrorCode state. The snake_case keys are accepted
 * only when reading, and output uses the field names.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class AuthorizerOption extends ErrorCode {

    private static final long serialVersionUID = 3537171920874242101L;

    /**
     * 授权公众号appid
     */
    @JsonAlias("authorizer_appid")
    private String authorizerAppId;

    /**
     * 选项名称
     */
    @JsonAlias("option_name")
    private String optionName;

    /**
     * 选项值
     */
    @JsonAlias("option_value")
    private String optionValue;

}

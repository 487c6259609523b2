/*
 * Wraps the authorizer-info query response, combining the inherited ErrorCode fields with the
 * nested authorization_info object.
 */
package cn.mirevo.scrm.weixin.sdk.entity.component;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * @Description: 查询授权公众号信息 返回参数
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class AuthInfoResp extends ErrorCode {
    private static final long serialVersionUID = -680941823034612117L;

    /**
     * Stays null when the response has no authorization_info key, as happens when only the error
     * fields are returned.
     */
    @JsonAlias("authorization_info")
    private AuthorizationInfo authorizationInfo;
}

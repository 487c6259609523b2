/*
 * Holds an authorizer's call token, its validity period and its refresh token, together with the
 * ErrorCode content.
 */
package cn.mirevo.scrm.weixin.sdk.entity.component;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * expires is a primitive int, so a reply without "expires_in" leaves it at 0. It is written back
 * as "expires", and equality also covers the ErrorCode part.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class AuthorizerToken extends ErrorCode {

    private static final long serialVersionUID = -4724420839656839949L;

    /**
     * 接口调用令牌
     */
    @JsonAlias("authorizer_access_token")
    private String authorizerAccessToken;

    /**
     * 有效期
     */
    @JsonAlias("expires_in")
    private int expires;

    /**
     * 刷新令牌
     */
    @JsonAlias("authorizer_refresh_token")
    private String authorizerRefreshToken;

}

/*
 * Token response from the WeChat web-authorization flow, built on ErrorCode so one object carries
 * either the error code or the token data. Jackson fills the fields through snake_case aliases on
 * reading. The expires field is bound to the expires_in key, so its name does not match the JSON.
 */
package cn.mirevo.scrm.weixin.sdk.entity.sns;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 网页授权access_token
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SnsAccessToken extends ErrorCode {

    /**
     * Fixed serialization version, so serialized instances stay readable after fields are added.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 网页授权接口调用凭证
     */
    @JsonAlias("access_token")
    private String accessToken;

    /**
     * access_token接口调用凭证超时时间，单位（秒）
     */
    @JsonAlias("expires_in")
    private Integer expires;

    /**
     * 用户刷新access_token
     */
    @JsonAlias("refresh_token")
    private String refreshToken;

    /**
     * 用户唯一标识
     */
    @JsonAlias("openid")
    private String openId;

    /**
     * 用户授权的作用域
     */
    @JsonAlias("scope")
    private String scope;

    /**
     * 用户统一标识
     */
    @JsonAlias("unionid")
    private String unionId;
}

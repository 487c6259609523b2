/*
 * Access-token response: the token string plus its lifetime as a seconds count. An absolute expiry
 * is the receipt time plus expires, for example 7200 meaning two hours.
 */
package cn.mirevo.scrm.weixin.sdk.entity.basic;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 公众号的全局唯一接口调用凭据
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class AccessToken extends ErrorCode {

    private static final long serialVersionUID = 1L;

    /**
     * 获取到的凭证
     */
    @JsonAlias("access_token")
    private String accessToken;

    /**
     * 凭证有效时间，单位：秒
     */
    @JsonAlias("expires_in")
    private Integer expires;
}

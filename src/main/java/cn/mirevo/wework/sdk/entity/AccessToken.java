/*
 * Token response from the API, carrying ErrorCode's error fields plus the access token and its
 * lifetime in seconds.
 */
package cn.mirevo.wework.sdk.entity;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class AccessToken extends ErrorCode {

    private static final long serialVersionUID = 1L;

    /**
     * 凭证
     */
    @JsonAlias("access_token")
    private String accessToken;

    /**
     * 凭证的有效时间（秒）
     */
    @JsonAlias("expires_in")
    private Long expires;

}

/*
 * Holds a suite access token response with its expires_in, bound from snake_case keys by
 * @JsonAlias on fields and setters. Equality and hashing also include the inherited ErrorCode
 * state.
 */
package cn.mirevo.wework.sdk.entity.suite;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class SuiteToken extends ErrorCode {
    private static final long serialVersionUID = 1L;

    @JsonAlias("suite_access_token")
    private String suiteAccessToken;
    @JsonAlias("expires_in")
    private Long expires;

    @JsonAlias("suite_access_token")
    public void setSuiteAccessToken(String suiteAccessToken) {
        this.suiteAccessToken = suiteAccessToken;
    }

    /**
     * Stored without conversion; left null when expires_in is missing from the response.
     */
    @JsonAlias("expires_in")
    public void setExpires(Long expires) {
        this.expires = expires;
    }
}

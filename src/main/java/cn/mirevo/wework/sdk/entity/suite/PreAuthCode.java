/*
 * Holds a pre-auth code response: the code string and its expires_in, read from snake_case keys
 * through @JsonAlias. Inherited ErrorCode state is included in equals and hashCode.
 */
package cn.mirevo.wework.sdk.entity.suite;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class PreAuthCode extends ErrorCode {
    private static final long serialVersionUID = 1L;

    @JsonAlias("pre_auth_code")
    private String preAuthCode;
    @JsonAlias("expires_in")
    private Long expires;

    @JsonAlias("pre_auth_code")
    public void setPreAuthCode(String preAuthCode) {
        this.preAuthCode = preAuthCode;
    }

    /**
     * Keeps expires_in as received; null if the key is missing.
     */
    @JsonAlias("expires_in")
    public void setExpires(Long expires) {
        this.expires = expires;
    }
}

/*
 * Holds a corp access token response that Jackson fills from snake_case keys through @JsonAlias.
 * Lombok @Data supplies the accessors, and equality also compares the inherited ErrorCode state.
 */
package cn.mirevo.wework.sdk.entity.suite;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class CorpToken extends ErrorCode {

    private static final long serialVersionUID = 1L;

    @JsonAlias("access_token")
    private String accessToken;
    /**
     * Left null when the response has no expires_in key.
     */
    @JsonAlias("expires_in")
    private Long expires;

    @JsonAlias("access_token")
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * Stores expires_in exactly as received. Nothing here turns it into a deadline, so any expiry
     * check must pair it with its own fetch time.
     */
    @JsonAlias("expires_in")
    public void setExpires(Long expires) {
        this.expires = expires;
    }

}

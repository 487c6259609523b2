/*
 * Models the permanent code response: a token with its expires_in, the permanent code string, and
 * nested objects for dealer, authorizing corp, authorization, user and register-code details, each
 * bound to its own type. Each alias appears on both a field and its setter, which Jackson merges
 * into one property. Equality includes the inherited ErrorCode state.
 */
package cn.mirevo.wework.sdk.entity.suite;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class PermanentCode extends ErrorCode {
    private static final long serialVersionUID = 1L;

    @JsonAlias("access_token")
    private String accessToken;
    @JsonAlias("expires_in")
    private Long expires;
    @JsonAlias("permanent_code")
    private String permanentCode;
    /**
     * Each nested object stays null when its key is absent from the response, so readers must
     * check before dereferencing it.
     */
    @JsonAlias("dealer_corp_info")
    private DealerCorpInfo dealerCorpInfo;
    @JsonAlias("auth_corp_info")
    private AuthCorpInfo authCorpInfo;
    @JsonAlias("auth_info")
    private AuthAgentInfo authInfo;
    @JsonAlias("auth_user_info")
    private AuthUserInfo authUserInfo;
    @JsonAlias("register_code_info")
    private RegisterCodeInfo registerCodeInfo;

    /**
     * Writing this setter by hand with the alias stops Lombok from generating its own setter for
     * the field; the same holds for every setter below.
     */
    @JsonAlias("access_token")
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    @JsonAlias("expires_in")
    public void setExpires(Long expires) {
        this.expires = expires;
    }

    @JsonAlias("permanent_code")
    public void setPermanentCode(String permanentCode) {
        this.permanentCode = permanentCode;
    }

    @JsonAlias("dealer_corp_info")
    public void setDealerCorpInfo(DealerCorpInfo dealerCorpInfo) {
        this.dealerCorpInfo = dealerCorpInfo;
    }

    @JsonAlias("auth_corp_info")
    public void setAuthCorpInfo(AuthCorpInfo authCorpInfo) {
        this.authCorpInfo = authCorpInfo;
    }

    @JsonAlias("auth_info")
    public void setAuthInfo(AuthAgentInfo authInfo) {
        this.authInfo = authInfo;
    }

    @JsonAlias("auth_user_info")
    public void setAuthUserInfo(AuthUserInfo authUserInfo) {
        this.authUserInfo = authUserInfo;
    }

    @JsonAlias("register_code_info")
    public void setRegisterCodeInfo(RegisterCodeInfo registerCodeInfo) {
        this.registerCodeInfo = registerCodeInfo;
    }


}

/*
 * Is the top-level authorization response, nesting dealer, corporation and application details; it
 * extends ErrorCode, and callSuper makes equals and hashCode include the inherited state.
 */
package cn.mirevo.wework.sdk.entity.suite;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 *
 *企业授权信息
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class AuthInfo extends ErrorCode {

    private static final long serialVersionUID = 1L;
    @JsonAlias("dealer_corp_info")private DealerCorpInfo dealerCorpInfo;
    @JsonAlias("auth_corp_info")private AuthCorpInfo authCorpInfo;
    @JsonAlias("auth_info")private AuthAgentInfo authInfo;
}

/*
 * Carries the authorizer profile and the authorization details in a reply that also holds whatever
 * ErrorCode declares.
 */
package cn.mirevo.scrm.weixin.sdk.entity.component;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class AuthorizerInfoResp extends ErrorCode {

    private static final long serialVersionUID = -5307738551669407961L;

    /**
     * 授权方信息
     */
    @JsonProperty("authorizer_info")
    private AuthorizerInfo authorizerInfo;

    /**
     * 授权信息
     */
    @JsonAlias("authorization_info")
    private AuthorizationInfo authorizationInfo;

}

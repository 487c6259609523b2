/*
 * Holds a provider access token and its lifetime, plus the inherited error fields.
 */
package cn.mirevo.wework.sdk.entity.provider;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class ProviderToken extends ErrorCode {
    private static final long serialVersionUID = 1L;

    // 凭证，不超过512字节
    @JsonAlias("provider_access_token")
    private String providerAccessToken;

    // provider_access_token的有效期，单位：秒
    @JsonAlias("expires_in")
    private Long expires;
}

/*
 * Token response for a downstream corp. accessToken and expires are read from access_token and
 * expires_in, plus the inherited errCode and errMsg, which equals and hashCode compare.
 */
package cn.mirevo.wework.sdk.entity.corpcontext;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 下级/下游企业的access_token
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class DownstreamAccessToken extends ErrorCode {
    private static final long serialVersionUID = 1L;

    @JsonAlias("access_token")
    private String accessToken;

    @JsonAlias("expires_in")
    private Long expires;
}

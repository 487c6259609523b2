/*
 * Holds the authorization details of an authorized official account or mini program, mapped from
 * snake_case JSON. The access token, its lifetime and the refresh token arrive only when the
 * account has API permission; otherwise those strings stay null and expires stays zero.
 */
package cn.mirevo.scrm.weixin.sdk.entity.component;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 授权公众号信息
 */
@Data
public class AuthorizationInfo implements Serializable {
    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after compatible
     * field changes.
     */
    private static final long serialVersionUID = -1050054532388286444L;

    // 公众号 (或小程序) appid
    @JsonAlias("authorizer_appid")
    private String authorizerAppId;

    // 授权给第三方平台的appId
    @JsonAlias("authorization_appid")
    private String authorizationAppId;

    // 授权方令牌（在授权的公众号具备API权限时，才有此返回值）
    @JsonAlias("authorizer_access_token")
    private String authorizerAccessToken;

    // 有效期（在授权的公众号具备API权限时，才有此返回值）
    @JsonAlias("expires_in")
    private long expires;

    // 刷新令牌（在授权的公众号具备API权限时，才有此返回值），用于刷新授权方令牌
    @JsonAlias("authorizer_refresh_token")
    private String authorizerRefreshToken;
}

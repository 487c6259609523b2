/*
 * Carries the third-party platform token response, with error fields inherited from ErrorCode and
 * included in equals and hashCode through callSuper.
 */
package cn.mirevo.scrm.weixin.sdk.entity.component;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * @Description: 第三方平台凭据
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class AccessToken extends ErrorCode {
    private static final long serialVersionUID = -8041806141529767724L;
    // 第三方平台的access_token及其有效期（秒）
    @JsonAlias("component_access_token")
    private String componentAccessToken;

    /**
     * expires_in lands in a field named expires, holding a lifetime in seconds rather than an
     * absolute expiry time.
     */
    @JsonAlias("expires_in")
    private long expires;
}

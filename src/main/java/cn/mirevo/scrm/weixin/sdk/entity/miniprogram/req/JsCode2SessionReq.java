/*
 * Request holding an app id, a js code, a component app id and a component access token, each
 * bound to a snake_case JSON key such as js_code. validate checks that all four fields are filled
 * before the request is used.
 */
package cn.mirevo.scrm.weixin.sdk.entity.miniprogram.req;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.Preconditions;

import lombok.Data;

import org.apache.commons.lang3.StringUtils;

@Data
public class JsCode2SessionReq {

    @JsonProperty(value="appid")
    private String appId;
    @JsonProperty(value="js_code")
    private String jsCode;
    @JsonProperty(value="component_appid")
    private String componentAppId;
    @JsonProperty(value="component_access_token")
    private String componentAccessToken;

    @JsonProperty(value="appid")
    public void setAppId(String appId) {
        this.appId = appId;
    }

    @JsonProperty(value="js_code")
    public void setJsCode(String jsCode) {
        this.jsCode = jsCode;
    }

    @JsonProperty(value="component_appid")
    public void setComponentAppId(String componentAppId) {
        this.componentAppId = componentAppId;
    }

    @JsonProperty(value="component_access_token")
    public void setComponentAccessToken(String componentAccessToken) {
        this.componentAccessToken = componentAccessToken;
    }

    /**
     * Runs the checks in order with StringUtils.isNotBlank, so null, empty or whitespace-only
     * values fail. The first failing check throws IllegalArgumentException with its message. For
     * example, appId set to " " stops at the first check even if jsCode is also missing.
     */
    public void validate() {
        Preconditions.checkArgument(StringUtils.isNotBlank(appId), "appId不能为空");
        Preconditions.checkArgument(StringUtils.isNotBlank(jsCode), "jsCode不能为空");
        Preconditions.checkArgument(StringUtils.isNotBlank(componentAppId), "componentAppId不能为空");
        Preconditions.checkArgument(StringUtils.isNotBlank(componentAccessToken), "componentAccessToken不能为空");
    }
}

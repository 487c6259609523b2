/*
 * Describes a request body that Jackson serializes through Lombok-generated accessors.
 */
package cn.mirevo.scrm.weixin.sdk.entity.miniprogram.req;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
public class UpdatePluginReq {
    /**
     * Defaults to "update"; with no JsonProperty rename, it is written under the key "action".
     */
    private String action = "update";

    @JsonProperty("plugin_appid")
    private String pluginAppId;

    @JsonProperty("user_version")
    private String userVersion;
}

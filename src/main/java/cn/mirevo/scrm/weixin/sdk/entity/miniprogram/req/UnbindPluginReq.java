/*
 * Request body for removing a plugin: action defaults to unbind and pluginAppId is sent as
 * plugin_appid, with no validation.
 */
package cn.mirevo.scrm.weixin.sdk.entity.miniprogram.req;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * 删除已添加的插件
 */
@Data
public class UnbindPluginReq {
    private String action = "unbind";

    @JsonProperty("plugin_appid")
    private String pluginAppId;
}

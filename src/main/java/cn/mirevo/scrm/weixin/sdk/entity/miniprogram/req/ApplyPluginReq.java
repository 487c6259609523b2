/*
 * Request body for applying to use a plugin. action defaults to apply, and validate checks only
 * pluginAppId.
 */
package cn.mirevo.scrm.weixin.sdk.entity.miniprogram.req;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.Preconditions;

import lombok.Data;

import org.apache.commons.lang3.StringUtils;

/**
 * 申请使用插件
 */
@Data
public class ApplyPluginReq {
    private String action = "apply";

    @JsonProperty("plugin_appid")
    private String pluginAppId;

    /**
     * 申请说明
     */
    @JsonProperty("reason")
    private String reason;

    /**
     * Throws IllegalArgumentException when pluginAppId is null, empty or whitespace; reason is not
     * checked.
     */
    public void validate() {
        Preconditions.checkArgument(StringUtils.isNoneBlank(pluginAppId), "pluginAppId不能为空");
    }
}

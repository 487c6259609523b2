/*
 * Response that holds the current plugin list and the applied plugin list, read from plugin_list
 * and apply_list, beside error fields inherited from ErrorCode; equality ignores those inherited
 * fields.
 */
package cn.mirevo.scrm.weixin.sdk.entity.miniprogram.resp;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;
import cn.mirevo.scrm.weixin.sdk.entity.miniprogram.dto.PluginInfo;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 当前小程序的插件列表与申请的插件列表
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class AppletPluginListResp extends ErrorCode {
    @JsonProperty("plugin_list")
    private List<PluginInfo> pluginList;

    @JsonProperty("apply_list")
    private List<PluginInfo> applyList;
}

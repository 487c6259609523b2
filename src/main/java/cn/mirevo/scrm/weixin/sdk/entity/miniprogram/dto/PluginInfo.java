package cn.mirevo.scrm.weixin.sdk.entity.miniprogram.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * 插件信息
 */
@Data
public class PluginInfo {
    /**
     * 插件 appId
     */
    @JsonProperty("appid")
    private String appId;

    /**
     * 插件状态（1：申请中，2：申请通过，3：被拒绝，4：已超时）
     */
    @JsonProperty("status")
    private Integer status;

    /**
     * 插件昵称
     */
    @JsonProperty("nickname")
    private String nickname;

    /**
     * 插件头像
     */
    @JsonProperty("headimgurl")
    private String headImgUrl;
}

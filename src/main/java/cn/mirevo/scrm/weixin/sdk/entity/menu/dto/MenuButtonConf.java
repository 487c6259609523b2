/*
 * One button of the menu configuration currently in use, as read back from the server.
 */
package cn.mirevo.scrm.weixin.sdk.entity.menu.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;

/**
 * 当前使用的菜单配置中的按钮
 */
@Data
public class MenuButtonConf {

    @JsonProperty("type")
    String type;

    @JsonProperty("name")
    String name;

    @JsonProperty("key")
    String key;

    @JsonProperty("url")
    String url;

    /**
     * 对于text、img、voice、video等类型，保存文本内容或素材的值
     */
    @JsonProperty("value")
    String value;

    /**
     * Unlike MenuButton, children arrive as an object holding a list, not as a bare array.
     */
    @JsonProperty("sub_button")
    SubButton subButton;

    /**
     * Wrapper matching the {"list": [...]} shape of sub_button.
     */
    @Data
    public static class SubButton {

        @JsonProperty("list")
        List<MenuButtonConf> list;
    }
}

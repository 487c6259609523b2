/*
 * Default menu: its top-level buttons from button plus a menuid.
 */
package cn.mirevo.scrm.weixin.sdk.entity.menu.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;

/**
 * 默认菜单
 */
@Data
public class Menu {

    /**
     * Each element may nest its own sub_button list.
     */
    @JsonProperty("button")
    List<MenuButton> button;

    @JsonProperty("menuid")
    Long menuId;
}

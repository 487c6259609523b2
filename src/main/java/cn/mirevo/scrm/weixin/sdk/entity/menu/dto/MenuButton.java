/*
 * One menu button, nested through subButton into a tree. Its validate() checks required fields by
 * button type and recurses into children. It throws IllegalArgumentException from Guava
 * Preconditions on the first missing field found.
 */
package cn.mirevo.scrm.weixin.sdk.entity.menu.dto;

import cn.mirevo.scrm.weixin.sdk.enums.menu.MenuButtonType;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.Preconditions;

import java.util.List;

import lombok.Data;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 菜单按钮
 */
@Data
public class MenuButton {

    /**
     * 菜单的响应动作类型，见{@link MenuButtonType}
     */
    @JsonProperty("type")
    String type;

    /**
     * 菜单标题
     */
    @JsonProperty("name")
    String name;

    /**
     * 菜单KEY值，用于消息接口推送，click等点击类型必须
     */
    @JsonProperty("key")
    String key;

    /**
     * 网页链接，view、miniprogram类型必须
     */
    @JsonProperty("url")
    String url;

    /**
     * 永久素材的合法media_id，media_id类型和view_limited类型必须
     */
    @JsonProperty("media_id")
    String mediaId;

    /**
     * 小程序的appid，miniprogram类型必须
     */
    @JsonProperty("appid")
    String appId;

    /**
     * 小程序的页面路径，miniprogram类型必须
     */
    @JsonProperty("pagepath")
    String pagePath;

    /**
     * 二级菜单
     */
    @JsonProperty("sub_button")
    List<MenuButton> subButton;

    /**
     * 校验按钮的必填项
     */
    public void validate() {
        // Every button needs a non-blank name, whether it is a parent or a leaf.
        Preconditions.checkArgument(StringUtils.isNotBlank(name), "菜单标题为空");
        // A button with children is treated as a parent. Each child is validated recursively, and
        // the early return skips the type checks, so a parent's own type, key and url are never
        // checked.
        if (CollectionUtils.isNotEmpty(subButton)) {
            subButton.forEach(MenuButton::validate);
            return;
        }
        // From here on the button is a leaf, and only a leaf needs a type.
        Preconditions.checkArgument(StringUtils.isNotBlank(type), "菜单类型为空");
        // valueOf matches the constant name exactly and throws IllegalArgumentException for any
        // other string, so the type text must equal a MenuButtonType name.
        MenuButtonType buttonType = MenuButtonType.valueOf(type);
        switch (buttonType) {
            case view:
                Preconditions.checkArgument(StringUtils.isNotBlank(url), "view类型菜单的url为空");
                break;
            // media_id and view_limited fall through to the same media_id check.
            case media_id:
            case view_limited:
                Preconditions.checkArgument(StringUtils.isNotBlank(mediaId), "菜单的media_id为空");
                break;
            // A miniprogram button needs all three of appid, pagepath and url.
            case miniprogram:
                Preconditions.checkArgument(StringUtils.isNotBlank(appId), "小程序菜单的appid为空");
                Preconditions.checkArgument(StringUtils.isNotBlank(pagePath), "小程序菜单的pagepath为空");
                Preconditions.checkArgument(StringUtils.isNotBlank(url), "小程序菜单的url为空");
                break;
            // Any other type, click for example, needs a key.
            default:
                Preconditions.checkArgument(StringUtils.isNotBlank(key), "菜单的key为空");
        }
    }
}

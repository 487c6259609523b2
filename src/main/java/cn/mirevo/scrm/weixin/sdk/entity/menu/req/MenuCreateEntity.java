/*
 * Holds a list of menu buttons and validates each of them on request.
 */
package cn.mirevo.scrm.weixin.sdk.entity.menu.req;

import cn.mirevo.scrm.weixin.sdk.entity.menu.dto.MenuButton;

import java.util.List;

import lombok.Data;

import org.apache.commons.collections4.CollectionUtils;

@Data
public class MenuCreateEntity {
    List<MenuButton> button;

    public void validate() {
        // Null and empty lists pass without checks, because isEmpty treats null as empty.
        if (CollectionUtils.isEmpty(button)) {
            return;
        }
        button.forEach(menuButton -> menuButton.validate());
    }
}

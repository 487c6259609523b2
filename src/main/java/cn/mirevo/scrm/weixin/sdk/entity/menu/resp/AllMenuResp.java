/*
 * Receives a full menu query result: the error fields inherited from ErrorCode, the default menu
 * under the key menu, and any conditional menus under conditionalmenu. Lombok's callSuper settings
 * make equals, hashCode and toString include the inherited fields as well as these two.
 */
package cn.mirevo.scrm.weixin.sdk.entity.menu.resp;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;
import cn.mirevo.scrm.weixin.sdk.entity.menu.dto.ConditionalMenu;
import cn.mirevo.scrm.weixin.sdk.entity.menu.dto.Menu;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class AllMenuResp extends ErrorCode {
    /**
     * Pins this class's Java serialization version so it is not computed from the class shape.
     */
    private static final long   serialVersionUID = -2941305606815726355L;
    @JsonProperty("menu")
    Menu menu;
    @JsonProperty("conditionalmenu")
    List<ConditionalMenu>       conditionalMenu;

    public Menu getMenu() {
        return menu;
    }

    public List<ConditionalMenu> getConditionalMenu() {
        return conditionalMenu;
    }

    @JsonProperty("menu")
    public void setMenu(final Menu menu) {
        this.menu = menu;
    }

    @JsonProperty("conditionalmenu")
    public void setConditionalMenu(final List<ConditionalMenu> conditionalMenu) {
        this.conditionalMenu = conditionalMenu;
    }
}

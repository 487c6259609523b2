/*
 * Holds one conditional menu as a JSON-bound value. Jackson reads and writes the keys button,
 * matchrule and menuid through the annotated setters and getters. The hand-written equals,
 * canEqual and hashCode make two instances equal exactly when all three fields are equal, with
 * null matching only null. It keeps no other state and enforces no rules on its contents.
 */
package cn.mirevo.scrm.weixin.sdk.entity.menu.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;

@Data
public class ConditionalMenu {
    @JsonProperty("button")
    List<MenuButton> button;
    @JsonProperty("matchrule")
    MatchRule        matchRule;
    @JsonProperty("menuid")
    Long             menuId;

    public List<MenuButton> getButton() {
        return button;
    }

    public MatchRule getMatchRule() {
        return matchRule;
    }

    public Long getMenuId() {
        return menuId;
    }

    @JsonProperty("button")
    public void setButton(final List<MenuButton> button) {
        this.button = button;
    }

    @JsonProperty("matchrule")
    public void setMatchRule(final MatchRule matchRule) {
        this.matchRule = matchRule;
    }

    @JsonProperty("menuid")
    public void setMenuId(final Long menuId) {
        this.menuId = menuId;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ConditionalMenu)) {
            return false;
        }
        final ConditionalMenu other = (ConditionalMenu) o;
        // Asking the other object's canEqual keeps equality symmetric when a subclass narrows
        // canEqual to its own type.
        if (!other.canEqual(this)) {
            return false;
        }
        final Object this$menuId = this.getMenuId();
        final Object other$menuId = other.getMenuId();
        // Null on one side is equal only to null on the other; otherwise the field's own equals
        // decides, so two button lists match only when they hold equal buttons in the same order.
        if (this$menuId == null ? other$menuId != null : !this$menuId.equals(other$menuId)) {
            return false;
        }
        final Object this$button = this.getButton();
        final Object other$button = other.getButton();
        if (this$button == null ? other$button != null : !this$button.equals(other$button)) {
            return false;
        }
        final Object this$matchRule = this.getMatchRule();
        final Object other$matchRule = other.getMatchRule();
        if (this$matchRule == null ? other$matchRule != null : !this$matchRule.equals(other$matchRule)) {
            return false;
        }
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof ConditionalMenu;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $menuId = this.getMenuId();
        // A null field adds 43 instead of a hash, so with all three fields null the result is
        // ((1*59+43)*59+43)*59+43 = 357642.
        result = result * PRIME + ($menuId == null ? 43 : $menuId.hashCode());
        final Object $button = this.getButton();
        result = result * PRIME + ($button == null ? 43 : $button.hashCode());
        final Object $matchRule = this.getMatchRule();
        result = result * PRIME + ($matchRule == null ? 43 : $matchRule.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "ConditionalMenu(button=" + this.getButton() + ", matchRule=" + this.getMatchRule() + ", menuId="
                + this.getMenuId() + ")";
    }
}

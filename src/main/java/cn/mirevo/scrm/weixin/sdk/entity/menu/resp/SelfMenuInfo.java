/*
 * Wraps the list of configured menu buttons read from the JSON key button. Equality, hashing and
 * printing rest on that one list, so two instances are equal when both lists are null or hold
 * equal MenuButtonConf entries in the same order.
 */
package cn.mirevo.scrm.weixin.sdk.entity.menu.resp;

import cn.mirevo.scrm.weixin.sdk.entity.menu.dto.MenuButtonConf;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;

@Data
public class SelfMenuInfo {
    @JsonProperty("button")
    List<MenuButtonConf> button;

    public List<MenuButtonConf> getButton() {
        return button;
    }

    @JsonProperty("button")
    public void setButton(final List<MenuButtonConf> button) {
        this.button = button;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SelfMenuInfo)) {
            return false;
        }
        final SelfMenuInfo other = (SelfMenuInfo) o;
        // The other object's canEqual must also accept this one, which keeps equals symmetric
        // against subclasses.
        if (!other.canEqual(this)) {
            return false;
        }
        final Object this$button = this.getButton();
        final Object other$button = other.getButton();
        if (this$button == null ? other$button != null : !this$button.equals(other$button)) {
            return false;
        }
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof SelfMenuInfo;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $button = this.getButton();
        // With a null list the hash is 1*59+43 = 102; otherwise List.hashCode folds in each
        // element's hash in order.
        result = result * PRIME + ($button == null ? 43 : $button.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "SelfMenuInfo(button=" + this.getButton() + ")";
    }
}

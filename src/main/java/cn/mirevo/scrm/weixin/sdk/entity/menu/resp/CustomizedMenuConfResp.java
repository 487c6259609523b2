/*
 * Receives a menu configuration query result: the ErrorCode fields plus an is_menu_open value and
 * a SelfMenuInfo holding the configured buttons, both bound by Jackson. The hand-written equals
 * runs canEqual, then the parent's equals, and then compares the two fields. hashCode is seeded
 * from the parent's hash, so the inherited error fields take part in both equals and hashCode.
 */
package cn.mirevo.scrm.weixin.sdk.entity.menu.resp;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class CustomizedMenuConfResp extends ErrorCode {
    private static final long serialVersionUID = -814267437135702914L;

    /**
     * Kept as an Integer, so a response without is_menu_open leaves it null rather than 0.
     */
    @JsonProperty("is_menu_open")
    Integer isMenuOpen;
    @JsonProperty("selfmenu_info")
    SelfMenuInfo             selfmenu_info;

    public Integer getIsMenuOpen() {
        return isMenuOpen;
    }

    public SelfMenuInfo getSelfmenu_info() {
        return selfmenu_info;
    }

    @JsonProperty("is_menu_open")
    public void setIsMenuOpen(final Integer isMenuOpen) {
        this.isMenuOpen = isMenuOpen;
    }

    @JsonProperty("selfmenu_info")
    public void setSelfmenu_info(final SelfMenuInfo selfmenu_info) {
        this.selfmenu_info = selfmenu_info;
    }

    @Override
    public String toString() {
        // Prints only the two fields declared here; the inherited error fields are left out.
        return "CustomizedMenuConfResp(isMenuOpen=" + this.getIsMenuOpen() + ", selfmenu_info="
                + this.getSelfmenu_info() + ")";
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CustomizedMenuConfResp)) {
            return false;
        }
        final CustomizedMenuConfResp other = (CustomizedMenuConfResp) o;
        if (!other.canEqual(this)) {
            return false;
        }
        // Passing o up lets ErrorCode compare its own fields, and any difference there makes the
        // responses unequal before the menu fields are read.
        if (!super.equals(o)) {
            return false;
        }
        final Object this$isMenuOpen = this.getIsMenuOpen();
        final Object other$isMenuOpen = other.getIsMenuOpen();
        if (this$isMenuOpen == null ? other$isMenuOpen != null : !this$isMenuOpen.equals(other$isMenuOpen)) {
            return false;
        }
        final Object this$selfmenu_info = this.getSelfmenu_info();
        final Object other$selfmenu_info = other.getSelfmenu_info();
        if (this$selfmenu_info == null ? other$selfmenu_info != null
                : !this$selfmenu_info.equals(other$selfmenu_info)) {
            return false;
        }
        return true;
    }

    /**
     * Overrides the parent's version so that it accepts only CustomizedMenuConfResp instances.
     */
    @Override
    protected boolean canEqual(final Object other) {
        return other instanceof CustomizedMenuConfResp;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        // Starting from super.hashCode() keeps hashing consistent with equals, which also compares
        // the inherited fields.
        int result = super.hashCode();
        final Object $isMenuOpen = this.getIsMenuOpen();
        result = result * PRIME + ($isMenuOpen == null ? 43 : $isMenuOpen.hashCode());
        final Object $selfmenu_info = this.getSelfmenu_info();
        result = result * PRIME + ($selfmenu_info == null ? 43 : $selfmenu_info.hashCode());
        return result;
    }
}

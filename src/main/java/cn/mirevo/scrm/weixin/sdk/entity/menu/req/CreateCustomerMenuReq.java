/*
 * Carries a menu-creation request body made of a button list plus a match rule, which Jackson
 * writes under the keys button and matchrule. Equality and hashing cover just these two fields,
 * with null matching only null, so two requests with equal buttons in the same order and equal
 * rules compare equal.
 */
package cn.mirevo.scrm.weixin.sdk.entity.menu.req;

import cn.mirevo.scrm.weixin.sdk.entity.menu.dto.MatchRule;
import cn.mirevo.scrm.weixin.sdk.entity.menu.dto.MenuButton;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;

@Data
public class CreateCustomerMenuReq {
    @JsonProperty("button")
    List<MenuButton> button;
    @JsonProperty("matchrule")
    MatchRule        matchrule;

    public List<MenuButton> getButton() {
        return button;
    }

    public MatchRule getMatchrule() {
        return matchrule;
    }

    @JsonProperty("button")
    public void setButton(final List<MenuButton> button) {
        this.button = button;
    }

    @JsonProperty("matchrule")
    public void setMatchrule(final MatchRule matchrule) {
        this.matchrule = matchrule;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CreateCustomerMenuReq)) {
            return false;
        }
        final CreateCustomerMenuReq other = (CreateCustomerMenuReq) o;
        // Delegating to the other side's canEqual keeps equals symmetric if a subclass restricts
        // which types it accepts.
        if (!other.canEqual(this)) {
            return false;
        }
        final Object this$button = this.getButton();
        final Object other$button = other.getButton();
        if (this$button == null ? other$button != null : !this$button.equals(other$button)) {
            return false;
        }
        final Object this$matchrule = this.getMatchrule();
        final Object other$matchrule = other.getMatchrule();
        if (this$matchrule == null ? other$matchrule != null : !this$matchrule.equals(other$matchrule)) {
            return false;
        }
        return true;
    }

    /**
     * Declared protected so a subclass can override it; equals calls it on the other object rather
     * than on this one.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof CreateCustomerMenuReq;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $button = this.getButton();
        // Each field folds in as result*59 plus its hash, or 43 when null; with both fields null
        // the result is (1*59+43)*59+43 = 6061.
        result = result * PRIME + ($button == null ? 43 : $button.hashCode());
        final Object $matchrule = this.getMatchrule();
        result = result * PRIME + ($matchrule == null ? 43 : $matchrule.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "CreateCustomerMenuReq(button=" + this.getButton() + ", matchrule=" + this.getMatchrule() + ")";
    }
}

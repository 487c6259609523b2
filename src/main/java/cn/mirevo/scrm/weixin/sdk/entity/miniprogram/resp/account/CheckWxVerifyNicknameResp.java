/*
 * Holds the result of a nickname check as a Boolean hit flag and a wording text, on top of
 * whatever ErrorCode carries. Jackson fills it through the setters. @JsonAlias lets input use
 * either the snake_case key or the Java property name, while serialized output keeps the Java
 * names hitCondition and wording. equals, canEqual and hashCode look only at these two fields.
 */
package cn.mirevo.scrm.weixin.sdk.entity.miniprogram.resp.account;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

public class CheckWxVerifyNicknameResp extends ErrorCode {

    @JsonAlias("hit_condition")
    private Boolean hitCondition;

    @JsonAlias("wording")
    private String wording;

    public Boolean getHitCondition() {
        return hitCondition;
    }

    public String getWording() {
        return wording;
    }

    @JsonAlias("hit_condition")
    public void setHitCondition(Boolean hitCondition) {
        this.hitCondition = hitCondition;
    }

    @JsonAlias("wording")
    public void setWording(String wording) {
        this.wording = wording;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CheckWxVerifyNicknameResp)) return false;
        CheckWxVerifyNicknameResp other = (CheckWxVerifyNicknameResp) o;
        // Asking the other object's canEqual keeps equality symmetric when a subclass narrows
        // which objects it accepts.
        if (!other.canEqual(this)) return false;
        Object this$hitCondition = this.getHitCondition();
        Object other$hitCondition = other.getHitCondition();
        if (this$hitCondition == null ? other$hitCondition != null : !this$hitCondition.equals(other$hitCondition))
            return false;
        Object this$wording = this.getWording();
        Object other$wording = other.getWording();
        if (this$wording == null ? other$wording != null : !this$wording.equals(other$wording)) return false;
        return true;
    }

    @Override
    protected boolean canEqual(Object other) {
        return other instanceof CheckWxVerifyNicknameResp;
    }

    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $hitCondition = this.getHitCondition();
        // A null field adds 43 instead of a hash. With both fields null the result is
        // (1*59+43)*59+43 = 6061. With hitCondition true (Boolean hash 1231) and wording null it
        // is (59+1231)*59+43 = 76153.
        result = result * PRIME + ($hitCondition == null ? 43 : $hitCondition.hashCode());
        Object $wording = this.getWording();
        result = result * PRIME + ($wording == null ? 43 : $wording.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "CheckWxVerifyNicknameResp(hitCondition=" + this.getHitCondition() + ", wording=" + this.getWording() + ")";
    }
}

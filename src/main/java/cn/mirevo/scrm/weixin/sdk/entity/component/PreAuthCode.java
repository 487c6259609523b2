/*
 * Carries a pre-authorization code and its validity period on top of the error fields inherited
 * from ErrorCode. The accessors and equals, hashCode and toString are written by hand rather than
 * generated. Equality and hashing take in the ErrorCode state through the super calls.
 */
package cn.mirevo.scrm.weixin.sdk.entity.component;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

public class PreAuthCode extends ErrorCode {

    private static final long serialVersionUID = -8450292480655896585L;

    /**
     * 预授权码
     */
    @JsonAlias("pre_auth_code")
    private String preAuthCode;

    /**
     * 有效期
     */
    @JsonAlias("expires_in")
    private long expiresIn;

    public String getPreAuthCode() {
        return preAuthCode;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    /**
     * The setters repeat the snake_case aliases on the fields, so either key reaches them when
     * Jackson deserializes through setters.
     */
    @JsonAlias("pre_auth_code")
    public void setPreAuthCode(String preAuthCode) {
        this.preAuthCode = preAuthCode;
    }

    @JsonAlias("expires_in")
    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }

    @Override
    public String toString() {
        // Prints only this class's two fields and leaves out the inherited ErrorCode fields.
        return "PreAuthCode(preAuthCode=" + this.getPreAuthCode() + ", expiresIn=" + this.getExpiresIn() + ")";
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof PreAuthCode)) {
            return false;
        } else {
            PreAuthCode other = (PreAuthCode)o;
            // Asking the other object's canEqual keeps equals symmetric when a subclass narrows
            // canEqual. It then defers to ErrorCode's equals before comparing its own fields.
            if (!other.canEqual(this)) {
                return false;
            } else if (!super.equals(o)) {
                return false;
            } else if (this.getExpiresIn() != other.getExpiresIn()) {
                return false;
            } else {
                Object this$preAuthCode = this.getPreAuthCode();
                Object other$preAuthCode = other.getPreAuthCode();
                if (this$preAuthCode == null) {
                    if (other$preAuthCode != null) {
                        return false;
                    }
                } else if (!this$preAuthCode.equals(other$preAuthCode)) {
                    return false;
                }
                return true;
            }
        }
    }

    @Override
    protected boolean canEqual(final Object other) {
        return other instanceof PreAuthCode;
    }

    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = super.hashCode();
        long $expiresIn = this.getExpiresIn();
        // Folds the 64-bit expiresIn into an int by XORing its high and low halves. For example,
        // 7200 has a zero high half, so it adds 7200 unchanged.
        result = result * PRIME + (int)($expiresIn >>> 32 ^ $expiresIn);
        Object $preAuthCode = this.getPreAuthCode();
        // A null code adds the constant 43, which agrees with equals treating two null codes as
        // equal.
        result = result * PRIME + ($preAuthCode == null ? 43 : $preAuthCode.hashCode());
        return result;
    }
}

/*
 * Carries an XML callback message, rooted at an element named xml, that holds SuiteId, AuthCode,
 * InfoType and TimeStamp. Jackson binds each element to the field with the matching local name.
 * The getters then feed equals, hashCode and toString, which compare, hash and print exactly these
 * four fields. The hash folds AuthCode before InfoType, following the field order.
 */
package cn.mirevo.wework.sdk.callback.suite.auth;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;

import java.io.Serializable;

@JacksonXmlRootElement(localName = "xml")
public class ResetPermanentCode implements Serializable {

    /**
     * Kept constant so that Java serialization of this class does not depend on a computed id.
     */
    private static final long serialVersionUID = 1L;

    @JacksonXmlProperty(localName = "SuiteId")
    private String suiteId;

    @JacksonXmlProperty(localName = "AuthCode")
    private String authCode;

    @JacksonXmlProperty(localName = "InfoType")
    private String infoType;

    /**
     * A boxed type, so a missing TimeStamp remains null and is hashed as 43.
     */
    @JacksonXmlProperty(localName = "TimeStamp")
    private Long timestamp;

    public String getSuiteId() {
        return this.suiteId;
    }

    public String getAuthCode() {
        return this.authCode;
    }

    public String getInfoType() {
        return this.infoType;
    }

    public Long getTimestamp() {
        return this.timestamp;
    }

    @JacksonXmlProperty(localName = "SuiteId")
    public void setSuiteId(final String suiteId) {
        this.suiteId = suiteId;
    }

    /**
     * Uses the same element name as the field, so deserialization through the setter and through
     * the field agree.
     */
    @JacksonXmlProperty(localName = "AuthCode")
    public void setAuthCode(final String authCode) {
        this.authCode = authCode;
    }

    @JacksonXmlProperty(localName = "InfoType")
    public void setInfoType(final String infoType) {
        this.infoType = infoType;
    }

    @JacksonXmlProperty(localName = "TimeStamp")
    public void setTimestamp(final Long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ResetPermanentCode)) {
            return false;
        }
        final ResetPermanentCode other = (ResetPermanentCode) o;
        // Runs canEqual on the argument rather than on this, so a subclass that narrows equality
        // cannot end up equal in one direction only.
        if (!other.canEqual(this)) {
            return false;
        }
        final Object this$timestamp = this.getTimestamp();
        final Object other$timestamp = other.getTimestamp();
        if (this$timestamp == null ? other$timestamp != null
                : !this$timestamp.equals(other$timestamp)) {
            return false;
        }
        final Object this$suiteId = this.getSuiteId();
        final Object other$suiteId = other.getSuiteId();
        if (this$suiteId == null ? other$suiteId != null
                : !this$suiteId.equals(other$suiteId)) {
            return false;
        }
        final Object this$authCode = this.getAuthCode();
        final Object other$authCode = other.getAuthCode();
        // The code is compared by content, and null matches only null.
        if (this$authCode == null ? other$authCode != null
                : !this$authCode.equals(other$authCode)) {
            return false;
        }
        final Object this$infoType = this.getInfoType();
        final Object other$infoType = other.getInfoType();
        if (this$infoType == null ? other$infoType != null
                : !this$infoType.equals(other$infoType)) {
            return false;
        }
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof ResetPermanentCode;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $timestamp = this.getTimestamp();
        result = result * PRIME + ($timestamp == null ? 43 : $timestamp.hashCode());
        final Object $suiteId = this.getSuiteId();
        result = result * PRIME + ($suiteId == null ? 43 : $suiteId.hashCode());
        final Object $authCode = this.getAuthCode();
        // AuthCode is folded third, after timestamp and suiteId. Because each step multiplies by
        // 59, swapping two fields' order would change most hash values but would not change
        // equality.
        result = result * PRIME + ($authCode == null ? 43 : $authCode.hashCode());
        final Object $infoType = this.getInfoType();
        result = result * PRIME + ($infoType == null ? 43 : $infoType.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Includes the AuthCode value as plain text.
        return "ResetPermanentCode(suiteId=" + this.getSuiteId() + ", authCode="
                + this.getAuthCode() + ", infoType=" + this.getInfoType() + ", timestamp="
                + this.getTimestamp() + ")";
    }
}

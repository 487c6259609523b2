/*
 * Binds an XML callback message carrying SuiteId, InfoType, TimeStamp, AuthCorpId and State
 * elements to five fields through Jackson XML annotations. It has the same shape as CancelAuth
 * plus a State field. State takes part in equals, hashCode and toString, so two messages that
 * differ only in State are unequal. Every accessor is a plain field read or write with no
 * validation, so element values are stored as Jackson hands them over.
 */
package cn.mirevo.wework.sdk.callback.suite.auth;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import java.io.Serializable;

public class ChangeAuth implements Serializable {

    private static final long serialVersionUID = 1L;

    @JacksonXmlProperty(localName = "SuiteId")
    private String suiteId;

    @JacksonXmlProperty(localName = "InfoType")
    private String infoType;

    @JacksonXmlProperty(localName = "TimeStamp")
    private Long timestamp;

    @JacksonXmlProperty(localName = "AuthCorpId")
    private String authCorpId;

    /**
     * Set only when a State element is present; a missing element leaves it null, and equals
     * matches that null only against another null State.
     */
    @JacksonXmlProperty(localName = "State")
    private String state;

    public String getSuiteId() {
        return this.suiteId;
    }

    public String getInfoType() {
        return this.infoType;
    }

    public Long getTimestamp() {
        return this.timestamp;
    }

    public String getAuthCorpId() {
        return this.authCorpId;
    }

    public String getState() {
        return this.state;
    }

    @JacksonXmlProperty(localName = "SuiteId")
    public void setSuiteId(final String suiteId) {
        this.suiteId = suiteId;
    }

    @JacksonXmlProperty(localName = "InfoType")
    public void setInfoType(final String infoType) {
        this.infoType = infoType;
    }

    @JacksonXmlProperty(localName = "TimeStamp")
    public void setTimestamp(final Long timestamp) {
        this.timestamp = timestamp;
    }

    @JacksonXmlProperty(localName = "AuthCorpId")
    public void setAuthCorpId(final String authCorpId) {
        this.authCorpId = authCorpId;
    }

    /**
     * Carries the same local name as its field, so both binding paths target the one State
     * element.
     */
    @JacksonXmlProperty(localName = "State")
    public void setState(final String state) {
        this.state = state;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ChangeAuth)) {
            return false;
        }
        final ChangeAuth other = (ChangeAuth) o;
        // The check runs on the other object, so a subclass that overrides canEqual to narrow
        // equality is honoured in both a.equals(b) and b.equals(a).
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
        final Object this$infoType = this.getInfoType();
        final Object other$infoType = other.getInfoType();
        if (this$infoType == null ? other$infoType != null
                : !this$infoType.equals(other$infoType)) {
            return false;
        }
        final Object this$authCorpId = this.getAuthCorpId();
        final Object other$authCorpId = other.getAuthCorpId();
        if (this$authCorpId == null ? other$authCorpId != null
                : !this$authCorpId.equals(other$authCorpId)) {
            return false;
        }
        final Object this$state = this.getState();
        final Object other$state = other.getState();
        // State is compared last. Each earlier check returns false at the first differing field,
        // so the order of checks affects only speed, not the result.
        if (this$state == null ? other$state != null : !this$state.equals(other$state)) {
            return false;
        }
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof ChangeAuth;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $timestamp = this.getTimestamp();
        result = result * PRIME + ($timestamp == null ? 43 : $timestamp.hashCode());
        final Object $suiteId = this.getSuiteId();
        result = result * PRIME + ($suiteId == null ? 43 : $suiteId.hashCode());
        final Object $infoType = this.getInfoType();
        result = result * PRIME + ($infoType == null ? 43 : $infoType.hashCode());
        final Object $authCorpId = this.getAuthCorpId();
        result = result * PRIME + ($authCorpId == null ? 43 : $authCorpId.hashCode());
        final Object $state = this.getState();
        // State's hash is the fifth fold. With all fields null the running value goes 102, 6061,
        // 357642 and 21100921, and ends at 1244954382, still inside int range. Real string hashes
        // overflow and wrap.
        result = result * PRIME + ($state == null ? 43 : $state.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Fields appear in declaration order, not in the order equals compares them.
        return "ChangeAuth(suiteId=" + this.getSuiteId() + ", infoType=" + this.getInfoType()
                + ", timestamp=" + this.getTimestamp() + ", authCorpId=" + this.getAuthCorpId()
                + ", state=" + this.getState() + ")";
    }
}

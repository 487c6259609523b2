/*
 * Represents an XML callback, rooted at an element named xml, that delivers a SuiteTicket value
 * along with SuiteId, InfoType and TimeStamp. Jackson writes each element into its field through
 * the annotated setter or field, and the getters return the stored values unchanged. Value
 * equality, the hash and the text form all use these four fields, read through the getters in a
 * fixed order.
 */
package cn.mirevo.wework.sdk.callback.suite.auth;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;

import java.io.Serializable;

@JacksonXmlRootElement(localName = "xml")
public class SuiteTicket implements Serializable {

    private static final long serialVersionUID = 1L;

    @JacksonXmlProperty(localName = "SuiteId")
    private String suiteId;

    @JacksonXmlProperty(localName = "InfoType")
    private String infoType;

    @JacksonXmlProperty(localName = "TimeStamp")
    private Long timestamp;

    /**
     * The field and element share the class's name, but this annotation binds the child element,
     * not the root, which is named xml.
     */
    @JacksonXmlProperty(localName = "SuiteTicket")
    private String suiteTicket;

    public String getSuiteId() {
        return this.suiteId;
    }

    public String getInfoType() {
        return this.infoType;
    }

    public Long getTimestamp() {
        return this.timestamp;
    }

    public String getSuiteTicket() {
        return this.suiteTicket;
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

    /**
     * Repeats the field annotation so the setter binds the same SuiteTicket element.
     */
    @JacksonXmlProperty(localName = "SuiteTicket")
    public void setSuiteTicket(final String suiteTicket) {
        this.suiteTicket = suiteTicket;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SuiteTicket)) {
            return false;
        }
        final SuiteTicket other = (SuiteTicket) o;
        // Asking the other side's canEqual keeps equality symmetric with any subclass that
        // overrides canEqual.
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
        final Object this$suiteTicket = this.getSuiteTicket();
        final Object other$suiteTicket = other.getSuiteTicket();
        // Tickets compare by content; two instances with null tickets still match if their other
        // fields do.
        if (this$suiteTicket == null ? other$suiteTicket != null
                : !this$suiteTicket.equals(other$suiteTicket)) {
            return false;
        }
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof SuiteTicket;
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
        final Object $suiteTicket = this.getSuiteTicket();
        // Worked case: with only timestamp set to 5L (whose hash is 5) and the rest null, the
        // steps give 1*59+5 = 64, then 3819, then 225364, and finally 13296519. Int overflow on
        // larger hashes wraps silently.
        result = result * PRIME + ($suiteTicket == null ? 43 : $suiteTicket.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints the ticket value together with the other three fields.
        return "SuiteTicket(suiteId=" + this.getSuiteId() + ", infoType=" + this.getInfoType()
                + ", timestamp=" + this.getTimestamp() + ", suiteTicket="
                + this.getSuiteTicket() + ")";
    }
}

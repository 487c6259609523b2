/*
 * Maps the fields common to XML suite callbacks rooted at xml (SuiteId, AuthCorpId, InfoType,
 * TimeStamp and ChangeType) onto a serializable bean, with Lombok accessors and equality that
 * compares every field.
 */
package cn.mirevo.wework.sdk.callback.suite;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@EqualsAndHashCode
@JacksonXmlRootElement(localName = "xml")
public class BaseSuiteEvent implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 第三方应用的SuiteId
     */
    @JacksonXmlProperty(localName = "SuiteId")
    private String suiteId;

    /**
     * 授权方企业id
     */
    @JacksonXmlProperty(localName = "AuthCorpId")
    private String authCorpId;

    @JacksonXmlProperty(localName = "InfoType")
    private String infoType;
    /**
     * 推送消息的时间戳
     */
    @JacksonXmlProperty(localName = "TimeStamp")
    private Long timestamp;

    /**
     * Stays null when the message has no ChangeType element, because Jackson sets only the
     * properties it finds.
     */
    @JacksonXmlProperty(localName = "ChangeType")
    private String changeType;

}

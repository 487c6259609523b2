/*
 * Data holder for the suite callback sent when an external contact agrees to message archiving. It
 * adds the applicant's user id, external contact id and welcome code to BaseSuiteEvent's fields,
 * and Jackson XML fills it from the pushed XML body.
 */
package cn.mirevo.wework.sdk.callback.suite.external;

import cn.mirevo.wework.sdk.callback.suite.BaseSuiteEvent;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 会话存档，客户同意存档通知.
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class MsgAuditApproved extends BaseSuiteEvent {

    private static final long serialVersionUID = 1L;
    /**
     * 申请人的userid
     */
    @JacksonXmlProperty(localName = "UserID")
    private String userId;
    /**
     * 申请人的外部联系人id
     */
    @JacksonXmlProperty(localName = "ExternalUserID")
    private String externalContactId;
    /**
     * 欢迎语code
     */
    @JacksonXmlProperty(localName = "WelcomeCode")
    private String welcomeCode;

    /**
     * These hand-written setters repeat each field's element name, so Lombok skips generating them
     * and Jackson binds each XML element through them.
     */
    @JacksonXmlProperty(localName = "UserID")
    public void setUserId(String userId) {
        this.userId = userId;
    }

    @JacksonXmlProperty(localName = "ExternalUserID")
    public void setExternalContactId(String externalContactId) {
        this.externalContactId = externalContactId;
    }

    @JacksonXmlProperty(localName = "WelcomeCode")
    public void setWelcomeCode(String welcomeCode) {
        this.welcomeCode = welcomeCode;
    }
}

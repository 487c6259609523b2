/*
 * Holds the fields of one corp callback event, each bound by Jackson XML from the element named in
 * its annotation. Lombok generates the accessors, and its equals and hashCode also compare the
 * fields inherited from BaseCorpEvent.
 */
package cn.mirevo.wework.sdk.callback.corp.external;

import cn.mirevo.wework.sdk.callback.corp.BaseCorpEvent;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 客户同意会话存档事件
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class MsgAuditApproved extends BaseCorpEvent {
    /**
     * Kept at 1 so Java serialization checks this declared version instead of one computed from
     * the members.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 成员UserID
     */
    @JacksonXmlProperty(localName = "UserID")
    private String userId;

    /**
     * 外部联系人的userid，注意不是企业成员的帐号
     */
    @JacksonXmlProperty(localName = "ExternalUserID")
    private String externalContactId;

    /**
     * 欢迎语code，可用于发送欢迎语
     */
    @JacksonXmlProperty(localName = "WelcomeCode")
    private String welcomeCode;
}

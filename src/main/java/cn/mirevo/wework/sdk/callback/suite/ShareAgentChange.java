/*
 * Binds an XML callback rooted at xml that carries SuiteId, InfoType, TimeStamp, AppId, CorpId and
 * AgentId into a serializable bean. It stands alone and repeats the suite fields rather than
 * extending BaseSuiteEvent. Lombok adds accessors and field-by-field equality.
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
public class ShareAgentChange implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 第三方应用ID
     */
    @JacksonXmlProperty(localName = "SuiteId")
    private String suiteId;

    /**
     * Raw text that nothing here validates. Like the other fields, it stays null when its element
     * is missing.
     */
    @JacksonXmlProperty(localName = "InfoType")
    private String infoType;

    /**
     * 推送消息的时间戳（精确到秒，防止回放攻击）
     */
    @JacksonXmlProperty(localName = "TimeStamp")
    private Long timestamp;

    /**
     * 授权方应用id
     */
    @JacksonXmlProperty(localName = "AppId")
    private String appId;

    /**
     * 授权方企业id
     */
    @JacksonXmlProperty(localName = "CorpId")
    private String corpId;

    /**
     * 授权方应用的agentid
     */
    @JacksonXmlProperty(localName = "AgentId")
    private String agentId;
}

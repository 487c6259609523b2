/*
 * Maps the shared elements of a corporate callback XML message, whose root element is named xml,
 * onto fields through Jackson XML. Binding is by each element's localName, such as ToUserName or
 * ChangeType, so renaming a Java field keeps the mapping and changing a localName breaks it.
 * Fields stay null when their element is absent.
 */
package cn.mirevo.wework.sdk.callback.corp;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;

import java.io.Serializable;

import lombok.Data;

/**
 * 企业回调事件的公共字段
 */
@Data
@JacksonXmlRootElement(localName = "xml")
public class BaseCorpEvent implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 企业微信CorpID
     */
    @JacksonXmlProperty(localName = "ToUserName")
    private String toUserName;

    /**
     * 此事件该值固定为sys，表示该消息由系统生成
     */
    @JacksonXmlProperty(localName = "FromUserName")
    private String fromUserName;

    /**
     * CreateTime is read as a Long number, so non-numeric content fails parsing.
     */
    @JacksonXmlProperty(localName = "CreateTime")
    private Long createTime;

    @JacksonXmlProperty(localName = "MsgType")
    private String msgType;

    @JacksonXmlProperty(localName = "Event")
    private String event;

    @JacksonXmlProperty(localName = "ChangeType")
    private String changeType;
}

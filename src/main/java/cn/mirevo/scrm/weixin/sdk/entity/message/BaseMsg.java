/*
 * Abstract base for received messages, event pushes and passive replies. Its fields bind to the
 * ToUserName, FromUserName, CreateTime and MsgType XML elements. They are protected so subclasses
 * can set them, and unknown elements are ignored during parsing.
 */
package cn.mirevo.scrm.weixin.sdk.entity.message;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 微信消息基类：接收的普通消息、事件推送和被动回复消息的公共字段
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class BaseMsg implements Serializable {

    /**
     * Subclasses declare their own serialVersionUID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 接收方帐号
     */
    @JacksonXmlProperty(localName = "ToUserName")
    protected String toUserName;

    /**
     * 发送方帐号
     */
    @JacksonXmlProperty(localName = "FromUserName")
    protected String fromUserName;

    /**
     * 消息创建时间（整型）
     */
    @JacksonXmlProperty(localName = "CreateTime")
    protected Long createTime;

    /**
     * 消息类型
     */
    @JacksonXmlProperty(localName = "MsgType")
    protected String msgType;
}

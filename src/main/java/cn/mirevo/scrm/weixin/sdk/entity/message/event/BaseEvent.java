/*
 * Event push binding the Event XML element. Equality and toString include the inherited message
 * fields, so two events differ if their sender or time differ.
 */
package cn.mirevo.scrm.weixin.sdk.entity.message.event;

import cn.mirevo.scrm.weixin.sdk.entity.message.BaseMsg;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 事件推送基类，MsgType为event
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class BaseEvent extends BaseMsg {

    private static final long serialVersionUID = 1L;

    /**
     * 事件类型
     */
    @JacksonXmlProperty(localName = "Event")
    protected String event;
}

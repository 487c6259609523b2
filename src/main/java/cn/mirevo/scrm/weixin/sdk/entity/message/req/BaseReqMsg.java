/*
 * Base type for incoming XML messages, adding the MsgId element to BaseMsg for every request
 * subtype.
 */
package cn.mirevo.scrm.weixin.sdk.entity.message.req;

import cn.mirevo.scrm.weixin.sdk.entity.message.BaseMsg;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * msgId is a primitive long, so a message without MsgId is read as 0.
 */
@Getter
@Setter
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class BaseReqMsg extends BaseMsg {
	private static final long serialVersionUID = 7522414732555113652L;

	/**
	 * 消息id，64位整型
	 */
	@JacksonXmlProperty(localName = "MsgId")
	protected long msgId;

}

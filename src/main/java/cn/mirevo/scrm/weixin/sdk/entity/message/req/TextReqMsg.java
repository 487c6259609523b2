/*
 * Incoming text message that adds the content and a menu id to BaseReqMsg.
 */
package cn.mirevo.scrm.weixin.sdk.entity.message.req;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Both fields have only XML names. bizMsgMenuId binds the lowercase element bizmsgmenuid, unlike
 * the PascalCase Content.
 */
@Getter
@Setter
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class TextReqMsg extends BaseReqMsg {
	private static final long serialVersionUID = 8771397437135650374L;

	/**
	 * 消息内容
	 */
	@JacksonXmlProperty(localName = "Content")
	private String content;

	/**
	 * 菜单id
	 */
	@JacksonXmlProperty(localName = "bizmsgmenuid")
	private String bizMsgMenuId;

}

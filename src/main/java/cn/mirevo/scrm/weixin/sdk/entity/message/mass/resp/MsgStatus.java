/*
 * Holds the delivery status returned for a mass message. It carries the inherited ErrorCode fields
 * plus the message id and a status string, which Jackson fills from msg_id and msg_status;
 * equality also compares the superclass fields.
 */
package cn.mirevo.scrm.weixin.sdk.entity.message.mass.resp;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 群发消息发送状态
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode(callSuper = true)
public class MsgStatus extends ErrorCode {

	private static final long serialVersionUID = 1L;

	/**
	 * 群发消息后返回的消息id
	 */
	@JsonProperty("msg_id")
	private String msgId;

	/**
	 * 消息发送后的状态，SEND_SUCCESS表示发送成功，SENDING表示发送中，SEND_FAIL表示发送失败，DELETE表示已删除
	 */
	@JsonProperty("msg_status")
	private String msgStatus;

}

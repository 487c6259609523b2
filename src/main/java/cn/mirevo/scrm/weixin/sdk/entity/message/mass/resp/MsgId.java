/*
 * Response to a mass send, holding the message id and the news data id on top of the error fields
 * inherited from ErrorCode.
 */
package cn.mirevo.scrm.weixin.sdk.entity.message.mass.resp;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Equality includes the ErrorCode state through callSuper. msgId is read from msg_id, msgid or
 * msgId, but is always written as msg_id.
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode(callSuper = true)
public class MsgId extends ErrorCode {

	private static final long serialVersionUID = -6495962643527437768L;

	/**
	 * 消息id
	 */
	@JsonProperty("msg_id")
	@JsonAlias({"msgid", "msgId"})
	private String msgId;
	/**
	 * 消息的数据ID，该字段只有在群发图文消息时，才会出现。可以用于在图文分析数据接口中，
	 * 获取到对应的图文消息的数据，是图文分析数据接口中的msgid字段中的前半部分，详见图文分析数据接口中的msgid字段的介绍。
	 */
	@JsonProperty("msg_data_id")
	private String msgDataId;

}

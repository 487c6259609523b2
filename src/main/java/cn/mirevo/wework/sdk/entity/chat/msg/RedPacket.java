/*
 * Holds a red packet message's type, wish text, total count and total amount as Jackson-bound
 * values.
 */
package cn.mirevo.wework.sdk.entity.chat.msg;

import com.fasterxml.jackson.annotation.JsonAlias;

import java.io.Serializable;

import lombok.Data;

@Data
public class RedPacket implements Serializable{
	
	private static final long serialVersionUID = 1L;

	/** 红包类型 */
	private Integer type;

	/** 红包祝福语 */
	private String wish;

	@JsonAlias("totalcnt")
	private Integer totalCnt;

	@JsonAlias("totalamount")
	private Integer totalAmount;
}

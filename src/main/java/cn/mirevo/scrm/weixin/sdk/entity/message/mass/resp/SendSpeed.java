/*
 * Response holding the configured and the actual mass-send speed, plus the inherited error fields.
 */
package cn.mirevo.scrm.weixin.sdk.entity.message.mass.resp;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * callSuper = false leaves the inherited error fields out of equals and hashCode, so only speed
 * and realSpeed count.
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode(callSuper = false)
public class SendSpeed extends ErrorCode {

	private static final long serialVersionUID = 9126159164786446506L;

	/**
	 * 群发速度设置 0（低速）、1（中速）、2（高速）
	 */
	private int speed;
	/**
	 * 实际群发速度
	 */
	@JsonProperty("realspeed")
	private int realSpeed;

}

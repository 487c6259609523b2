/*
 * Holds a revoke message's single field, read from either the pre_msgid key or preMsgId.
 */
package cn.mirevo.wework.sdk.entity.chat.msg;

import com.fasterxml.jackson.annotation.JsonAlias;

import java.io.Serializable;

import lombok.Data;

@Data
public class Revoke implements Serializable{

	private static final long serialVersionUID = 1L;

	@JsonAlias("pre_msgid")
	private String preMsgId;
}

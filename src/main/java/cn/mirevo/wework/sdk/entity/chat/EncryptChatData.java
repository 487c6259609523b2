/*
 * Holds one encrypted chat record for Jackson to fill, with Lombok generating accessors, equals
 * and hashCode.
 */
package cn.mirevo.wework.sdk.entity.chat;

import com.fasterxml.jackson.annotation.JsonAlias;

import java.io.Serializable;

import lombok.Data;

@Data
public class EncryptChatData implements Serializable{
	
	private static final long serialVersionUID = 1L;

	private Long seq;
	
	/**
	 * JsonAlias only adds an accepted key when reading; written JSON still uses the Java field
	 * names.
	 */
	@JsonAlias("msgid")
	private String msgId;

	@JsonAlias("publickey_ver")
	private String publickeyVer;

	@JsonAlias("encrypt_random_key")
	private String encryptRandomKey;

	@JsonAlias("encrypt_chat_msg")
	private String encryptChatMsg;

}

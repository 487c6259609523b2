/*
 * Wraps a list of encrypted chat records; equality and hash code also cover the fields inherited
 * from ErrorCode.
 */
package cn.mirevo.wework.sdk.entity.chat;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class ChatData extends ErrorCode {

	private static final long serialVersionUID = 1L;

	private List<EncryptChatData> chatdata;

}

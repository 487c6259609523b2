/*
 * Response listing userids in ids, read from the JSON key of the same name, plus the inherited
 * errCode and errMsg.
 */
package cn.mirevo.wework.sdk.entity.chat;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 会话内容存档开启成员列表
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class PermitUserDto extends ErrorCode {
	private static final long serialVersionUID = 1L;

	/**
	 * 开启会话存档的成员userid
	 */
	private List<String> ids;
}

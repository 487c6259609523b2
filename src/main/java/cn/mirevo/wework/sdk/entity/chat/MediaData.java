/*
 * Pairs an sdkFileId with the file's raw bytes in data; it has no JSON mapping annotations.
 */
package cn.mirevo.wework.sdk.entity.chat;

import java.io.Serializable;

import lombok.Data;

/**
 * 会话存档的媒体文件数据
 */
@Data
public class MediaData implements Serializable {
	private static final long serialVersionUID = 1L;

	private String sdkFileId;

	/**
	 * 文件内容
	 */
	private byte[] data;
}

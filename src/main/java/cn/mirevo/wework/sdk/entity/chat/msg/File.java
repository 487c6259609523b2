/*
 * Describes a chat file attachment by its SDK file id, MD5 sum, name, extension and size.
 */
package cn.mirevo.wework.sdk.entity.chat.msg;

import com.fasterxml.jackson.annotation.JsonAlias;

import java.io.Serializable;

import lombok.Data;

@Data
public class File implements Serializable {

	private static final long serialVersionUID = 1L;

	private String sdkfileid;

	private String md5sum;

	@JsonAlias("filename")
	private String filename;

	@JsonAlias("fileext")
	private String fileext;

	/**
	 * When reading, the size comes from either the filesize key or fileSize.
	 */
	@JsonAlias("filesize")
	private Integer fileSize;

}

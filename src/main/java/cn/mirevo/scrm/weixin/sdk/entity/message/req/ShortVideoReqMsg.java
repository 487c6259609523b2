/*
 * Incoming short-video message that adds the media ids for downloading the clip and its thumbnail
 * to BaseReqMsg.
 */
package cn.mirevo.scrm.weixin.sdk.entity.message.req;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Each field carries both a PascalCase XML element name and a snake_case JSON name, so the same
 * class maps either format.
 */
@Getter
@Setter
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class ShortVideoReqMsg extends BaseReqMsg {
	private static final long serialVersionUID = 7223031881252725394L;

	/**
	 * 视频消息媒体id，可以调用多媒体文件下载接口拉取数据。
	 */
	@JacksonXmlProperty(localName = "MediaId")
	@JsonProperty("media_id")
	private String mediaId;

	/**
	 * 视频消息缩略图的媒体id，可以调用多媒体文件下载接口拉取数据。
	 */
	@JacksonXmlProperty(localName = "ThumbMediaId")
	@JsonProperty("thumb_media_id")
	private String thumbMediaId;

}

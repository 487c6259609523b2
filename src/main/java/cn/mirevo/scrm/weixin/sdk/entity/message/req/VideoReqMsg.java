/*
 * Incoming video message with the same media fields and XML/JSON names as ShortVideoReqMsg, but as
 * a separate type.
 */
package cn.mirevo.scrm.weixin.sdk.entity.message.req;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Through callSuper, equality also covers BaseReqMsg state, so messages with equal media ids but
 * different MsgId values are not equal.
 */
@Getter
@Setter
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class VideoReqMsg extends BaseReqMsg {
	private static final long serialVersionUID = -2705158274382327975L;

	/**
	 * 视频消息媒体id，可以调用多媒体文件下载接口拉取数据。
	 */
	@JacksonXmlProperty(localName = "MediaId")
	@JsonProperty("media_id")
	private String mediaId;

	/**
	 * 视频消息的视频缩略图的媒体id，可以调用多媒体文件下载接口拉取数据。
	 */
	@JacksonXmlProperty(localName = "ThumbMediaId")
	@JsonProperty("thumb_media_id")
	private String thumbMediaId;

}

/*
 * Result of uploading temporary media: the error-code envelope, the media type, and the identifier
 * returned by the upload.
 */
package cn.mirevo.scrm.weixin.sdk.entity.media;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 上传临时素材的结果
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class MediaResult extends ErrorCode {

    private static final long serialVersionUID = 1L;

    /**
     * 媒体文件类型
     */
    @JsonProperty("type")
    private String type;

    /**
     * 媒体文件上传后，获取标识
     */
    @JsonProperty("media_id")
    private String mediaId;

    /**
     * 缩略图上传后的标识（thumb类型）
     */
    @JsonProperty("thumb_media_id")
    private String thumbMediaId;

    /**
     * 媒体文件上传时间戳
     */
    @JsonProperty("created_at")
    private Long createdAt;
}

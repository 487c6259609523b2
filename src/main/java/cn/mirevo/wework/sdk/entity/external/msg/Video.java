/*
 * Holds a video reference by its uploaded media id, read and written under the media_id key.
 */
package cn.mirevo.wework.sdk.entity.external.msg;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 视频消息
 */
@Data
public class Video implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 视频的media_id
     */
    @JsonProperty("media_id")
    private String mediaId;
}

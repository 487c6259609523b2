/*
 * Holds an image's media_id and pic_url, both read and written under those snake-case keys through
 * JsonProperty.
 */
package cn.mirevo.wework.sdk.entity.external.msg;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 图片消息
 */
@Data
public class Image implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 图片的media_id
     */
    @JsonProperty("media_id")
    private String mediaId;
    /**
     * 图片的链接
     */
    @JsonProperty("pic_url")
    private String picUrl;
}

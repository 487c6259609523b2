/*
 * Permanent video material: title and description bound by their own names, down_url bound to
 * downUrl, and the downloaded file held in attachment.
 */
package cn.mirevo.scrm.weixin.sdk.entity.material.dto;

import cn.mirevo.scrm.weixin.sdk.entity.media.Attachment;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * 永久视频素材
 */
@Data
public class VideoMaterialDto {

    @JsonProperty("title")
    String title;

    @JsonProperty("description")
    String description;

    /**
     * 视频下载地址
     */
    @JsonProperty("down_url")
    String downUrl;

    /**
     * 下载到的视频文件
     */
    Attachment attachment;
}

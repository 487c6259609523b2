/*
 * Serializable voice message body whose media id maps to the JSON key "media_id" through Jackson.
 */
package cn.mirevo.wework.sdk.entity.msg;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 语音消息
 */
@Data
public class Voice implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 文件id，可以调用上传临时素材文件接口获取
     */
    @JsonProperty("media_id")
    private String mediaId;
}

/*
 * Response to uploading an image used inside article content: the error-code envelope plus the
 * image url.
 */
package cn.mirevo.scrm.weixin.sdk.entity.material.resp;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * <p>上传图文消息内的图片响应对象</p>
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class UploadImgResp extends ErrorCode {

    private static final long serialVersionUID = 1L;

    /**
     * Null when the upload fails.
     */
    @JsonProperty("url")
    String url;
}

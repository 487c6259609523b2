/*
 * Response to adding permanent material: the error-code envelope, the new media_id, and an image
 * url.
 */
package cn.mirevo.scrm.weixin.sdk.entity.material.resp;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * <p>新增永久素材响应对象</p>
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class AddMaterialResp extends ErrorCode {

    private static final long serialVersionUID = 1L;

    /**
     * Identifies the stored material in later calls.
     */
    @JsonProperty("media_id")
    String mediaId;

    /**
     * 新增的图片素材的图片URL（仅新增图片素材时会返回该字段）
     */
    @JsonProperty("url")
    String url;
}

/*
 * Result of a temporary material upload. JsonAlias lets reading accept media_id and created_at
 * besides mediaId and createdAt; aliases only widen what is read. createdAt is kept as a String,
 * not a number.
 */
package cn.mirevo.wework.sdk.entity.material;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 上传临时素材结果
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class UploadMaterialResult extends ErrorCode {
    private static final long serialVersionUID = 1L;

    private String type;

    @JsonAlias("media_id")
    private String mediaId;

    @JsonAlias("created_at")
    private String createdAt;
}

/*
 * Result of an image upload that holds only the returned url beside ErrorCode's fields. The field
 * has no annotation, so the JSON key must be url.
 */
package cn.mirevo.wework.sdk.entity.material;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 上传图片结果
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class UploadImageMaterialResult extends ErrorCode {
    private static final long serialVersionUID = 1L;

    private String url;
}

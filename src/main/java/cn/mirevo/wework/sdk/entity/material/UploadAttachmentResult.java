/*
 * Adds no fields to UploadMaterialResult, so attachment uploads read the same type, media id and
 * creation time. Its equals defers to the parent.
 */
package cn.mirevo.wework.sdk.entity.material;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 上传附件资源结果
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class UploadAttachmentResult extends UploadMaterialResult {
    private static final long serialVersionUID = 1L;
}

/*
 * Result of fetching a material: ErrorCode's fields, the stream the material bytes are written to,
 * and the main part of the Content-Type. The stream is transient and @JsonIgnore, so Java
 * serialization and JSON both leave it out, and Lombok's equals and hashCode skip it as well.
 * Equality therefore rests on type and on the inherited fields, which are included because
 * callSuper is true.
 */
package cn.mirevo.wework.sdk.entity.material;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.FileOutputStream;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 获取素材结果
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class GetMaterialResp extends ErrorCode {
    private static final long serialVersionUID = 1L;

    /**
     * 素材写入的文件流
     */
    @JsonIgnore
    private transient FileOutputStream fileOutputStream;

    /**
     * 素材类型（Content-Type 的主类型，如 image）
     */
    private String type;
}

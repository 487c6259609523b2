/*
 * Wraps the result of adding a welcome material: the fields inherited from ErrorCode plus
 * templateId, read from template_id through an alias. equals and hashCode include the inherited
 * fields.
 */
package cn.mirevo.wework.sdk.entity.external.joingroupmaterial;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 添加入群欢迎语素材结果
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class MaterialConfigResult extends ErrorCode {

    private static final long serialVersionUID = 1L;

    /**
     * 欢迎语素材id
     */
    @JsonAlias("template_id")
    private String templateId;
}

/*
 * Template detail response: localized names plus form content, alongside the error fields
 * inherited from ErrorCode.
 */
package cn.mirevo.wework.sdk.entity.oa;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * <p>
 * TemplateDetailResp
 * </p>
 */
@EqualsAndHashCode(callSuper = true)
@Data
public class TemplateDetailResp extends ErrorCode {
    /**
     * One entry per language, read from the JSON key template_names.
     */
    @JsonProperty("template_names")
    private List<TextLang> templateNames;

    @JsonProperty("template_content")
    private TemplateContent templateContent;
}

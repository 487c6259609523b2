/*
 * Request body carrying a draft id and a template type, mapped to the JSON keys draft_id and
 * template_type.
 */
package cn.mirevo.scrm.weixin.sdk.entity.miniprogram.req;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
public class Add2TemplateReq {
    @JsonProperty("draft_id")
    private String draftId;
    @JsonProperty("template_type")
    private Integer templateType;

    /**
     * These setters take the place of the ones Lombok would generate and keep the snake_case JSON
     * names.
     */
    @JsonProperty("draft_id")
    public void setDraftId(String draftId) {
        this.draftId = draftId;
    }

    @JsonProperty("template_type")
    public void setTemplateType(Integer templateType) {
        this.templateType = templateType;
    }
}

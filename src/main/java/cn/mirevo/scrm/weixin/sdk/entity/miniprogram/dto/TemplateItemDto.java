/*
 * Holds one template entry bound by Jackson. Each snake_case JSON key maps to a camelCase field,
 * and Lombok's @Data supplies accessors, equals, hashCode and toString.
 */
package cn.mirevo.scrm.weixin.sdk.entity.miniprogram.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

import java.util.List;

@Data
public class TemplateItemDto {
    @JsonProperty("create_time")
    private Long createTime;
    @JsonProperty("user_version")
    private String userVersion;
    @JsonProperty("user_desc")
    private String userDesc;
    @JsonProperty("template_id")
    private String templateId;
    @JsonProperty("template_type")
    private Integer templateType;
    @JsonProperty("source_miniprogram_appid")
    private String sourceMiniprogramAppid;
    @JsonProperty("source_miniprogram")
    private String sourceMiniprogram;
    @JsonProperty("category_list")
    private List<TemplateCategoryDto> categoryList;
    @JsonProperty("audit_scene")
    private Integer auditScene;
    @JsonProperty("audit_status")
    private Integer auditStatus;
    /**
     * With no annotation, reason binds to the JSON key of the same name.
     */
    private String reason;

}

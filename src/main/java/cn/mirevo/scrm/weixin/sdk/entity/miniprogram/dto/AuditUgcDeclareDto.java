/*
 * Jackson mapping of a user-generated-content declaration: integer-coded scene and method lists, a
 * scene description, an integer has_audit_team value and an audit description.
 */
package cn.mirevo.scrm.weixin.sdk.entity.miniprogram.dto;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

@Data
public class AuditUgcDeclareDto {
    /**
     * scene and method use their Java names as JSON keys, unlike the snake_case fields.
     */
    private List<Integer> scene;
    @JsonProperty("other_scene_desc")
    private String otherSceneDesc;
    private List<Integer> method;
    @JsonProperty("has_audit_team")
    private Integer hasAuditTeam;
    @JsonProperty("audit_desc")
    private String auditDesc;
}

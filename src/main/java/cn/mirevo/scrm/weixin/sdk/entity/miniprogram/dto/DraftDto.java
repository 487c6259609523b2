/*
 * Jackson mapping of a draft record, holding its creation time, user version, user description and
 * draft id under snake_case keys.
 */
package cn.mirevo.scrm.weixin.sdk.entity.miniprogram.dto;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class DraftDto {
    @JsonProperty("create_time")
    private Long createTime;
    @JsonProperty("user_version")
    private String userVersion;
    @JsonProperty("user_desc")
    private String userDesc;
    @JsonProperty("draft_id")
    private Long draftId;
}

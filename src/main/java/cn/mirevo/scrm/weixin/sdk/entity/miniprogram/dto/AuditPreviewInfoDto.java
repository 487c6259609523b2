/*
 * Jackson mapping of an audit's preview media, holding lists of video ids and picture ids under
 * snake_case JSON keys.
 */
package cn.mirevo.scrm.weixin.sdk.entity.miniprogram.dto;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

@Data
public class AuditPreviewInfoDto {
    @JsonProperty("video_id_list")
    private List<String> videoIdList;
    @JsonProperty("pic_id_list")
    private List<String> picIdList;
}

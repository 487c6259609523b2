/*
 * Describes a request body whose fields Jackson writes under the snake_case keys in their
 * JsonProperty annotations, with Lombok's @Data generating the getters and setters Jackson uses.
 */
package cn.mirevo.scrm.weixin.sdk.entity.miniprogram.req;

import cn.mirevo.scrm.weixin.sdk.entity.miniprogram.dto.AuditItemListDto;
import cn.mirevo.scrm.weixin.sdk.entity.miniprogram.dto.AuditPreviewInfoDto;
import cn.mirevo.scrm.weixin.sdk.entity.miniprogram.dto.AuditUgcDeclareDto;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;

@Data
public class SubmitAuditReq {
    /**
     * Holds the item DTOs; Jackson writes a null list as JSON null unless the mapper is set to
     * leave nulls out.
     */
    @JsonProperty("item_list")
    private List<AuditItemListDto> itemList;

    @JsonProperty("preview_info")
    private AuditPreviewInfoDto previewInfo;

    @JsonProperty("version_desc")
    private String versionDesc;

    @JsonProperty("feedback_info")
    private String feedbackInfo;

    @JsonProperty("feedback_stuff")
    private String feedbackStuff;

    @JsonProperty("ugc_declare")
    private AuditUgcDeclareDto ugcDeclare;
}

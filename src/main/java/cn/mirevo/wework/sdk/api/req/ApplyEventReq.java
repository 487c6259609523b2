/*
 * Request body for creating an approval application; Lombok supplies accessors and Jackson writes
 * each annotated field under its snake_case key.
 */
package cn.mirevo.wework.sdk.api.req;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;

/**
 * 创建审批申请API入参
 */
@Data
public class ApplyEventReq {

    @JsonProperty(value = "creator_userid")
    private String creatorUserId;

    @JsonProperty(value = "template_id")
    private String templateId;

    @JsonProperty(value = "use_template_approver")
    private Integer useTemplateApprover;

    /**
     * Serialized under the key approver, not nodeApprover.
     */
    @JsonProperty(value = "approver")
    private List<NodeApprover> nodeApprover;

    /**
     * Without an annotation the JSON key stays notifyer.
     */
    private List<String> notifyer;

    @JsonProperty(value = "notify_type")
    private Integer notifyType;

    @JsonProperty(value = "apply_data")
    private ApplyData applyData;

    @JsonProperty(value = "summary_list")
    private List<SummaryReq> summaryList;
}

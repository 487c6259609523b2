/*
 * Approval record bound from JSON, combining scalar header fields under snake_case keys with
 * nested applicant, process, notification, application data and comment structures from sibling
 * packages.
 */
package cn.mirevo.wework.sdk.entity.oa;

import cn.mirevo.wework.sdk.api.req.ApplyData;
import cn.mirevo.wework.sdk.entity.oa.sp.Comments;
import cn.mirevo.wework.sdk.entity.oa.sp.Notifyer;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;

@Data
public class SpInfo {

    /**
     * 审批单号
     */
    @JsonProperty("sp_no")
    private String spNo;

    /**
     * 审批申请类型
     */
    @JsonProperty("sp_name")
    private String spName;

    /**
     * 审批状态
     */
    @JsonProperty("sp_status")
    private Integer spStatus;

    /**
     * 审批模板id
     */
    @JsonProperty("template_id")
    private String templateId;

    /**
     * 审批申请提交时间,Unix时间戳
     */
    @JsonProperty("apply_time")
    private Integer applyTime;

    /**
     * 申请人信息
     */
    private Applyer applyer;

    /**
     * 审批流程信息
     */
    @JsonProperty("sp_record")
    private List<SpRecord> spRecords;

    /**
     * 抄送人列表
     */
    private List<Notifyer> notifyer;

    /**
     * 审批申请数据
     */
    @JsonProperty("apply_data")
    private ApplyData applyData;

    /**
     * 审批申请备注
     */
    private List<Comments> comments;
}

package cn.mirevo.wework.sdk.entity.oa;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * 关联申请单
 */
@Data
public class RelatedApproval {
    /**
     * 关联的申请单号
     */
    @JsonProperty("sp_no")
    private String spNo;
}

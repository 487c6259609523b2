package cn.mirevo.scrm.weixin.sdk.entity.miniprogram.dto.category;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;

/**
 * 已设置的类目
 */
@Data
public class GetCategoryDto {
    /**
     * 一级类目 ID
     */
    @JsonAlias("first")
    private Integer first;

    /**
     * 一级类目名称
     */
    @JsonAlias("first_name")
    private String firstName;

    /**
     * 二级类目 ID
     */
    @JsonAlias("second")
    private Integer second;

    /**
     * 二级类目名称
     */
    @JsonAlias("second_name")
    private String secondName;

    /**
     * 审核状态（1 审核中 2 审核不通过 3 审核通过）
     */
    @JsonAlias("audit_status")
    private Integer auditStatus;

    /**
     * 审核不通过的原因
     */
    @JsonAlias("audit_reason")
    private String auditReason;
}

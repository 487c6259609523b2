/*
 * Response whose audit id is read from either auditid or auditId, beside inherited error fields.
 */
package cn.mirevo.scrm.weixin.sdk.entity.miniprogram.resp;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * With callSuper false, equality compares only auditId.
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class SubmitAuditResp extends ErrorCode {
    /**
     * 审核id
     */
    @JsonAlias("auditid")
    private String auditId;

}

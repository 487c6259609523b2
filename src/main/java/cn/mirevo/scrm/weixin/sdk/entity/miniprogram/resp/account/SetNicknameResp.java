/*
 * Holds a JSON response that adds a wording string and a numeric audit id to the fields inherited
 * from ErrorCode, with Jackson binding snake_case members through aliases.
 */
package cn.mirevo.scrm.weixin.sdk.entity.miniprogram.resp.account;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;

@Data
public class SetNicknameResp extends ErrorCode {

    @JsonAlias("wording")
    private String wording;
    /**
     * The alias lets Jackson read audit_id into auditId, but an alias only affects reading, so the
     * property is written back out as auditId.
     */
    @JsonAlias("audit_id")
    private Long auditId;

    public String getWording() {
        return this.wording;
    }

    public Long getAuditId() {
        return this.auditId;
    }

    @JsonAlias("wording")
    public void setWording(final String wording) {
        this.wording = wording;
    }

    @JsonAlias("audit_id")
    public void setAuditId(final Long auditId) {
        this.auditId = auditId;
    }
}

package cn.mirevo.scrm.weixin.sdk.entity.miniprogram.resp;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 最新一次提交的审核状态
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class LatestAuditStatusResp extends ErrorCode {
    /**
     * 审核id
     */
    @JsonAlias("auditid")
    private String auditId;

    /**
     * 审核状态（0 审核成功，1 审核被拒绝，2 审核中，3 已撤回，4 审核延后）
     */
    @JsonAlias("status")
    private Integer status;

    /**
     * 审核被拒绝时的原因
     */
    @JsonAlias("reason")
    private String reason;

    /**
     * 审核被拒绝时的截图 mediaid，多个以 | 分隔
     */
    @JsonAlias("ScreenShot")
    private String screenShot;
}

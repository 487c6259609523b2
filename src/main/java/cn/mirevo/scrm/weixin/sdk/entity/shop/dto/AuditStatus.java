/*
 * Fixed set of audit states, each pairing a numeric status code from 1 to 6 with a Chinese
 * description.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.dto;

public enum AuditStatus {
    /**
     * 审核状态
     */
    NOT_OPERATE(1, "当前不可操作"), NORMAL(2, "正常,当前可操作"), COMMIT(3, "已提交,审核中"), FAIL(4, "审核失败,被驳回"), SUCCESS(5,
            "成功"), FREEZE(6, "冻结");

    /**
     * status is not the same as ordinal(): NOT_OPERATE has ordinal 0 but status 1, so code
     * matching numeric codes must compare getStatus().
     */
    private int status;
    private String desc;

    AuditStatus(final int status, final String desc) {
        this.status = status;
        this.desc = desc;
    }

    public int getStatus() {
        return this.status;
    }

    public String getDesc() {
        return this.desc;
    }
}

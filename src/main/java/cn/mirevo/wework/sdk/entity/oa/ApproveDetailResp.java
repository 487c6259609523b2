/*
 * Approval detail answer: one SpInfo under the key info, next to ErrorCode's fields. With
 * callSuper true, equals compares the inherited fields as well.
 */
package cn.mirevo.wework.sdk.entity.oa;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 审批申请详情
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ApproveDetailResp extends ErrorCode {
    private static final long serialVersionUID = 1L;

    private SpInfo info;
}

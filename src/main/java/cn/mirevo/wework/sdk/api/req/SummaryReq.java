package cn.mirevo.wework.sdk.api.req;

/**
 * 审批申请摘要（即 {@link SummaryItem}）
 */
public class SummaryReq extends SummaryItem {
}

/*
 * Lists the field kinds an approval form control can have.
 */
package cn.mirevo.wework.sdk.enums;

/**
 * 审批控件的字段类型
 */
public enum FlowControlEnum {
	Text, Textarea, Number, Money, Date,Selector,Contact,Tips,File,Table,Location,RelatedApproval
	,Formula,DateRange;
}

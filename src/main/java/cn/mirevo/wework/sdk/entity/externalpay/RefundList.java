package cn.mirevo.wework.sdk.entity.externalpay;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

import java.util.Date;

/**
 * 账单记录返回数据内的refund_list字段内容
 */
@Data
public class RefundList {
    /**
     * 商家侧的退款单号，商户系统唯一性
     */
    @JsonProperty("out_refund_no")
    private String outRefundNo;
    /**
     * 退款的操作员userid, 内部成员id
     */
    @JsonProperty("refund_userid")
    private String refundUserid;
    /**
     * 退款备注
     */
    @JsonProperty("refund_comment")
    private String refundComment;
    /**
     * RFC 3339时间格式
     */
    @JsonProperty("refund_reqtime")
    private Date refundReqtime;
    /**
     * 退款状态：
     * 1-微信未回调，处理中
     * 2-已退款
     * 3-微信回调，退款失败
     * 4-退款超过原交易30个自然日，作废
     * 5-因微信支付规则，退款单转入待处理状态，需在企微侧手动触发退款。
     * 6-服务商未绑定子商户号，退款单转入待处理状态，需在企微侧手动触发退款。
     */
    @JsonProperty("refund_status")
    private Integer refundStatus;
    /**
     * 退款金额，单位为分
     */
    @JsonProperty("refund_fee")
    private Long refundFee;

}

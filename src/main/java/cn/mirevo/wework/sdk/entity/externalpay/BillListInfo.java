/*
 * Holds one bill from the bill-list reply. Jackson fills the annotated fields from snake_case
 * keys, and Lombok's @Data adds accessors, equals, hashCode and toString. Amounts are Long counts
 * of fen. Pay time, remark, refunds and payer info arrive only when trade_state is 2. Fields
 * without an annotation bind under their Java names.
 */
package cn.mirevo.wework.sdk.entity.externalpay;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * 获取账单列表返回数据
 */
@Data
public class BillListInfo {
    @JsonProperty("transaction_id")
    private String transactionId;
    /**
     * 1-未支付；2-已支付；5-已退款
     */
    @JsonProperty("trade_state")
    private Integer tradeState;
    /**
     * RFC 3339 时间格式；当trade_state为2时，有返回。
     */
    @JsonProperty("pay_time")
    private Date payTime;
    /**
     * 商家订单号
     */
    @JsonProperty("out_trade_no")
    private String outTradeNo;
    /**
     * 付款方外部联系人ID
     */
    @JsonProperty("external_userid")
    private String externalUserid;
    /**
     * 订单金额，单位：分
     */
    @JsonProperty("total_fee")
    private Long totalFee;
    /**
     * 收款员userid，内部成员id(若客户侧收款，该字段为空)
     */
    @JsonProperty("payee_userid")
    private String payeeUserid;
    /**
     * 0-客户侧收款；1-内部成员侧收款
     */
    @JsonProperty("payment_type")
    private Integer paymentType;
    /**
     * 收款方的商户号
     */
    @JsonProperty("mch_id")
    private String mchId;
    /**
     * 订单备注。当trade_state为2时，有返回。
     */
    private String remark;
    /**
     * 商品信息
     */
    @JsonProperty("commodity_list")
    private List<CommodityList> commodityList;
    /**
     * No annotation links this field to commodity_list, so reading commodity_list never fills it.
     */
    private String commodityListStr;
    /**
     * 总的退款金额，单位：分
     */
    @JsonProperty("total_refund_fee")
    private Long totalRefundFee;
    /**
     * 当trade_state为2时，有返回。
     */
    @JsonProperty("refund_list")
    private List<RefundList> refundList;
    private String refundListStr;
    /**
     * 用户完成支付时填写的付款信息，当trade_state为2时，有返回。
     */
    @JsonProperty("payer_info")
    private PayerInfo payerInfo;
    private String payerInfoStr;


    /**
     * Unlike BillListResp.nextCursor, these fields have no next_cursor alias, so only camelCase
     * keys bind to them.
     */
    private String cursor;

    private String nextCursor;

    private Date createTime;

    private Long bizId;

    private String corpId;

    private String requestId;

}

/*
 * Describes one order as read from JSON: its id, type and status, the customer's corpid, the
 * amount, and the account counts and durations held in their own DTOs, plus two timestamps. The
 * price is a Long count of fen, so 1990 means 19.90 yuan. Every field is boxed, so any key missing
 * from the answer leaves its field null rather than zero.
 */
package cn.mirevo.wework.sdk.entity.license.order;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 订单信息
 */
@Data
public class OrderInfoDto implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 订单号
     */
    @JsonProperty("order_id")
    private String orderId;

    /**
     * 订单类型，1:购买帐号，2:续期帐号
     */
    @JsonProperty("order_type")
    private Integer orderType;

    /**
     * 订单状态，0:待支付，1:已支付，2:已取消，3:未支付订单已过期，4:申请退款中，5:退款成功，6:退款被拒绝，7:订单已失效
     */
    @JsonProperty("order_status")
    private Integer orderStatus;

    /**
     * 客户企业corpid
     */
    @JsonProperty("corpid")
    private String corpId;

    /**
     * 订单金额，单位分
     */
    @JsonProperty("price")
    private Long price;

    /**
     * 订单的帐号数
     */
    @JsonProperty("account_count")
    private AccountCountDto accountCount;

    /**
     * 帐号购买时长
     */
    @JsonProperty("account_duration")
    private AccountDurationDto accountDuration;

    /**
     * 创建时间
     */
    @JsonProperty("create_time")
    private Long createTime;

    /**
     * 支付时间
     */
    @JsonProperty("pay_time")
    private Long payTime;
}

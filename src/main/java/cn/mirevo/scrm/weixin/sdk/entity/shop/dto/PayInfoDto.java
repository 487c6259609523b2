/*
 * Payment details of an order, bound from JSON; each alias lets Jackson read the snake_case key as
 * well as the camelCase field name.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.dto;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;

/**
 * Times are kept as unparsed strings.
 */
@Data
public class PayInfoDto {
    /**
     * 支付方式
     */
    @JsonAlias("pay_method")
    private String payMethod;

    /**
     * 预付单ID
     */
    @JsonAlias("prepay_id")
    private String prepayId;

    /**
     * 支付单号
     */
    @JsonAlias("transaction_id")
    private String transactionId;

    /**
     * 预下单时间
     */
    @JsonAlias("prepay_time")
    private String prepayTime;

    /**
     * 支付完成时间
     */
    @JsonAlias("pay_time")
    private String payTime;
}

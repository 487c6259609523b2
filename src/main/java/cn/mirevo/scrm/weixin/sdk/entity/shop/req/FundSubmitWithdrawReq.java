/*
 * Withdrawal request holding an amount in fen, a remark and a bank memo; validate checks only the
 * amount.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.req;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.Preconditions;

import lombok.Data;

/**
 * 商户提现请求
 */
@Data
public class FundSubmitWithdrawReq {
    /**
     * 提现金额（单位：分）
     */
    @JsonProperty("amount")
    private Long amount;

    /**
     * 提现备注
     */
    @JsonProperty("remark")
    private String remark;

    /**
     * 银行附言
     */
    @JsonProperty("bank_memo")
    private String bankMemo;

    public void validate() {
        // A null, zero or negative amount throws IllegalArgumentException, while 100 passes and
        // means one yuan.
        Preconditions.checkArgument(amount != null && amount > 0, "amount不能为空,且大于0");
    }
}

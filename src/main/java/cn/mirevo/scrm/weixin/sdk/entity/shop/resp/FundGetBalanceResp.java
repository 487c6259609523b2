/*
 * Maps the account balance reply, which has two amounts and a sub-merchant id, next to the
 * inherited error fields.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.resp;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;

/**
 * 获取账户资金
 */
@Data
public class FundGetBalanceResp extends ErrorCode {
    /**
     * 案例：
     * {
     *     "errcode": 0,
     *     "errmsg": "ok",
     *     "available_amount": 100,
     *     "pending_amount": 3004,
     *     "sub_mchid": 15635030997
     * }
     */
    @JsonAlias("available_amount")
    Long availableAmount;

    /**
     * Sample value is 3004; stays null when the key is absent.
     */
    @JsonAlias("pending_amount")
    Long pendingAmount;

    /**
     * Must be a Long: the sample 15635030997 exceeds the int maximum of 2147483647.
     */
    @JsonAlias("sub_mchid")
    Long subMchId;
}

/*
 * Request body for binding a withdrawal bank card, serialized with the account under account_info.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.req;

import cn.mirevo.scrm.weixin.sdk.entity.shop.dto.fund.AccountInfo;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.Preconditions;

import lombok.Data;

/**
 * 绑定提现银行卡 请求参数
 */
@Data
public class FundSetBankAccountReq {

    /**
     * 银行卡账户信息
     */
    @JsonProperty(value = "account_info")
    private AccountInfo accountInfo;

    public void validate() {
        // Throws IllegalArgumentException when no account is set, so the nested validate call
        // never runs on null.
        Preconditions.checkArgument(accountInfo != null, "accountInfo不能为空");
        accountInfo.validate();
    }
}

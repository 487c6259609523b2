/*
 * Withdrawal detail response on top of ErrorCode. Fields without JsonAlias (amount, reason,
 * remark, status) match JSON keys by their own names. The aliased fields also accept their
 * snake_case keys when reading, so a maintainer renaming a field must keep the alias.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.resp;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 提现详情
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class FundGetWithdrawResp extends ErrorCode {
    private Long amount;

    @JsonAlias("create_time")
    private Long createTime;

    @JsonAlias("update_time")
    private Long updateTime;

    private String reason;

    private String remark;

    @JsonAlias("bank_memo")
    private String bankMemo;

    @JsonAlias("bank_name")
    private String bankName;

    @JsonAlias("bank_num")
    private String bankNum;

    private String status;
}

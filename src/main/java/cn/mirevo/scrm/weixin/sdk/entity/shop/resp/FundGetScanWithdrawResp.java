/*
 * Withdrawal record list response on top of ErrorCode. JsonAlias lets Jackson accept the
 * snake_case keys when reading, while writing still uses the camelCase field names.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.resp;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 提现记录列表
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class FundGetScanWithdrawResp extends ErrorCode {
    @JsonAlias("withdraw_list")
    private List<String> withdrawList;

    @JsonAlias("total_num")
    private Long totalNum;
}

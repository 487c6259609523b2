package cn.mirevo.scrm.weixin.sdk.entity.shop.resp;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;

/**
 * 提交提现
 */
@Data
public class FundSubmitWithdrawResp extends ErrorCode {
    /**
     * 案例：
     * {
     *     "errcode": 0,
     *     "errmsg": "ok",
     *     "qrcode_ticket": "https://mp.weixin.qq.com/cgi-bin/showqrcode?ticket=aabccdd"
     * }
     */
    @JsonAlias("qrcode_ticket")
    private String qrCodeTicket;
}

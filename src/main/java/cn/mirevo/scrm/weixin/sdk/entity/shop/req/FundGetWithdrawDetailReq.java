package cn.mirevo.scrm.weixin.sdk.entity.shop.req;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * 查询提现结果 请求参数
 */
@Data
public class FundGetWithdrawDetailReq {

    /**
     * 提现业务单号，不能超过64个字节长度。
     */
    @JsonProperty(value = "out_request_no")
    private String  outRequestNo;
}

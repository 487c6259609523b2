/*
 * Paged query for withdrawal records within a query time range given as Long values; nothing is
 * validated.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.req;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * 获取提现记录列表请求
 */
@Data
public class FundGetScanWithdrawReq {
    @JsonProperty("page")
    private Integer page;

    @JsonProperty("page_size")
    private Integer pageSize;

    @JsonProperty("start_query_time")
    private Long startQueryTime;

    @JsonProperty("end_query_time")
    private Long endQueryTime;
}

/*
 * Paged query for fund flow records within a creation time range given as Long values; all fields
 * stay null unless set.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.req;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * 获取资金流水列表请求
 */
@Data
public class FundGetOrderFlowListReq {
    @JsonProperty("page")
    private Integer page;

    @JsonProperty("page_size")
    private Integer pageSize;

    @JsonProperty("start_create_time")
    private Long startCreateTime;

    @JsonProperty("end_create_time")
    private Long endCreateTime;
}

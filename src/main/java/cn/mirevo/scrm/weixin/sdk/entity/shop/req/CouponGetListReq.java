/*
 * Paged coupon list query filtered by a creation time range and status. The times are Long and the
 * page fields are Integer, and all of them stay null unless set.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.req;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * 获取优惠券列表请求
 */
@Data
public class CouponGetListReq {
    @JsonProperty("start_create_time")
    private Long startCreateTime;

    @JsonProperty("end_create_time")
    private Long endCreateTime;

    @JsonProperty("status")
    private Integer status;

    @JsonProperty("page")
    private Integer page;

    @JsonProperty("page_size")
    private Integer pageSize;
}

/*
 * Paged order list query filtered by creation and update time ranges and by status. Its times are
 * strings, unlike the Long times in the coupon and fund requests, and every field stays null
 * unless set.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.req;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * 获取订单列表请求
 */
@Data
public class OrderGetListReq {
    @JsonProperty("start_create_time")
    private String startCreateTime;

    @JsonProperty("end_create_time")
    private String endCreateTime;

    @JsonProperty("start_update_time")
    private String startUpdateTime;

    @JsonProperty("end_update_time")
    private String endUpdateTime;

    @JsonProperty("status")
    private Integer status;

    @JsonProperty("page")
    private Integer page;

    @JsonProperty("page_size")
    private Integer pageSize;
}

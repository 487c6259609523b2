/*
 * Carries a paged query for orders: an optional corpid, which when left out covers all orders, a
 * window on order placement time given by start_time and end_time, a cursor, and a limit of up to
 * 1000 records.
 */
package cn.mirevo.wework.sdk.entity.license.order;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 获取订单列表-请求
 */
@Data
public class ListOrderReq implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 企业corpid，不填则拉取所有订单
     */
    @JsonProperty("corpid")
    private String corpId;

    /**
     * 开始时间，下单时间
     */
    @JsonProperty("start_time")
    private Long startTime;

    /**
     * 结束时间，下单时间
     */
    @JsonProperty("end_time")
    private Long endTime;

    /**
     * 分页游标
     */
    @JsonProperty("cursor")
    private String cursor;

    /**
     * 返回的最大记录数，最大值1000
     */
    @JsonProperty("limit")
    private Integer limit;
}

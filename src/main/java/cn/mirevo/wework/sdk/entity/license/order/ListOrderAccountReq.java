/*
 * Carries a paged query for the accounts in one order: order_id, a limit of at most 1000 records
 * per page, and a paging cursor.
 */
package cn.mirevo.wework.sdk.entity.license.order;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 获取订单中的帐号列表-请求
 */
@Data
public class ListOrderAccountReq implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 订单号
     */
    @JsonProperty("order_id")
    private String orderId;

    /**
     * 返回的最大记录数，最大值1000
     */
    @JsonProperty("limit")
    private Integer limit;

    /**
     * 分页游标
     */
    @JsonProperty("cursor")
    private String cursor;
}

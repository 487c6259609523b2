/*
 * Paged query for one user's coupons, chosen by openid and an update time range given as Long
 * values; every field stays null unless set.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.req;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * 获取用户优惠券列表请求
 */
@Data
public class CouponGetUserListReq {
    @JsonProperty("openid")
    private String openid;

    @JsonProperty("start_update_time")
    private Long startUpdateTime;

    @JsonProperty("end_update_time")
    private Long endUpdateTime;

    @JsonProperty("page")
    private Integer page;

    @JsonProperty("page_size")
    private Integer pageSize;
}

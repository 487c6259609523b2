/*
 * Coupon claiming rules read from JSON: a claim window as start and end time strings, a per-person
 * limit and a total count.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.dto.coupon;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;

/**
 * 优惠券领取信息
 */
@Data
public class ReceiveInfo {
    @JsonAlias("start_time")
    private String startTime;

    @JsonAlias("end_time")
    private String endTime;

    @JsonAlias("limit_num_one_person")
    private Integer limitNumOnePerson;

    @JsonAlias("total_num")
    private Integer totalNum;
}

/*
 * Describes how a new coupon may be claimed: a claim window as Unix timestamps in seconds, a
 * per-person cap and a total quantity.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.dto.coupon;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * Lombok generates accessors, equals and hashCode.
 */
@Data
public class ReceiveInfoByCreate {

    /**
     * 开始时间，秒级unix时间戳
     */
    @JsonProperty("start_time")
    private Long startTime;

    /**
     * 结束时间，秒级unix时间戳
     */
    @JsonProperty("end_time")
    private Long endTime;

    /**
     * 优惠券每人限领数量上限
     */
    @JsonProperty("limit_num_one_person")
    private Integer limitNumOnePerson;

    /**
     * 总数量
     */
    @JsonProperty("total_num")
    private Integer totalNum;
}

/*
 * Carries the query for customer contact statistics: lists of member and department ids, written
 * as userid and partyid, and a time window written as start_time and end_time.
 */
package cn.mirevo.wework.sdk.entity.external.statistic;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 获取联系客户统计数据参数
 */
@Data
public class UserBehaviorParams implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 成员ID列表
     */
    @JsonProperty("userid")
    private List<String> userId;
    /**
     * 部门ID列表
     */
    @JsonProperty("partyid")
    private List<Integer> partyId;
    /**
     * 数据起始时间
     */
    @JsonProperty("start_time")
    private Long startTime;
    /**
     * 数据结束时间
     */
    @JsonProperty("end_time")
    private Long endTime;
}

/*
 * Carries the filters for listing mass message records: task type, a start and end time window,
 * creator and creator type, and paging through limit and cursor. JsonProperty gives the type, time
 * and filter fields their snake-case keys; creator, limit and cursor keep their own names.
 */
package cn.mirevo.wework.sdk.entity.external.massmsg;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 获取群发记录列表参数
 */
@Data
public class MassMsgListParams implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 群发任务的类型，single或group
     */
    @JsonProperty("chat_type")
    private String chatType;
    /**
     * 群发任务记录开始时间
     */
    @JsonProperty("start_time")
    private Long startTime;
    /**
     * 群发任务记录结束时间
     */
    @JsonProperty("end_time")
    private Long endTime;
    /**
     * 群发任务创建人企业账号id
     */
    private String creator;
    /**
     * 创建人类型，0：企业发表 1：个人发表 2：所有
     */
    @JsonProperty("filter_type")
    private Integer filterType;
    /**
     * 返回的最大记录数
     */
    private Integer limit;
    /**
     * 分页游标
     */
    private String cursor;
}

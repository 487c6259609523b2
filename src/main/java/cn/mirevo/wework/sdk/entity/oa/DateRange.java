package cn.mirevo.wework.sdk.entity.oa;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 时间范围
 */
@Data
public class DateRange implements Serializable{
    /**
     * 开始时间
     */
    @JsonProperty("new_begin")
    private Long newBegin;

    /**
     * 结束时间
     */
    @JsonProperty("new_end")
    private Long newEnd;

    /**
     * 时长
     */
    @JsonProperty("new_duration")
    private Long newDuration;
}

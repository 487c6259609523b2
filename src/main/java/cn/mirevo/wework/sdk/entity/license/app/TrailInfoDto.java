/*
 * Holds a trial period as start and end times, read and written under start_time and end_time.
 */
package cn.mirevo.wework.sdk.entity.license.app;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 试用信息
 */
@Data
public class TrailInfoDto implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 试用开始时间
     */
    @JsonProperty("start_time")
    private Long startTime;

    /**
     * 试用结束时间
     */
    @JsonProperty("end_time")
    private Long endTime;
}

/*
 * Serializable request body naming one schedule to delete, sent as the JSON key schedule_id.
 */
package cn.mirevo.wework.sdk.api.req;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 删除日程API入参
 */
@Data
public class DelScheduleReq implements Serializable{

    @JsonProperty(value = "schedule_id")
    private String scheduleId;
}

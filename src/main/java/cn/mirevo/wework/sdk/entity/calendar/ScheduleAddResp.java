/*
 * Response to adding a schedule: the scheduleId, read from schedule_id, plus the inherited errCode
 * and errMsg.
 */
package cn.mirevo.wework.sdk.entity.calendar;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class ScheduleAddResp extends ErrorCode {
    @JsonAlias("schedule_id")
    private String scheduleId;
}

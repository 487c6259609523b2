/*
 * Wraps the same Schedule type that creation uses, but sends no agentid field at all.
 */
package cn.mirevo.wework.sdk.api.req;

import java.io.Serializable;

import lombok.Data;

/**
 * 更新日程API入参，schedule.schedule_id 必填
 */
@Data
public class UpdateScheduleReq implements Serializable {
    private static final long serialVersionUID = 1L;

    private AddScheduleReq.Schedule schedule;
}

/*
 * Request body for creating a schedule, holding one Schedule plus an agent id written as agentid.
 * Null fields are omitted from the JSON, so only the values that were set are sent. Schedule is
 * also reused by UpdateScheduleReq.
 */
package cn.mirevo.wework.sdk.api.req;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 创建日程API入参
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AddScheduleReq implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * When a schedule is created, scheduleId stays null and NON_NULL drops it from the JSON.
     */
    private Schedule schedule;

    @JsonProperty("agentid")
    private Integer agentId;

    /**
     * 日程
     */
    @Data
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class Schedule implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * 日程ID，更新日程时必填
         */
        @JsonProperty("schedule_id")
        private String scheduleId;

        private String organizer;

        @JsonProperty("start_time")
        private Long startTime;

        @JsonProperty("end_time")
        private Long endTime;

        /**
         * 日程参与者列表，如 [{"userid": "userid1"}]
         */
        private List<Attendee> attendees;

        private String summary;

        private String description;

        private String location;

        /**
         * The calendar id is written as cal_id.
         */
        @JsonProperty("cal_id")
        private String calId;
    }

    /**
     * Attendee has no NON_NULL annotation of its own, unlike Schedule. Whether a null userId is
     * written therefore depends on the mapper's default inclusion.
     */
    @Data
    public static class Attendee implements Serializable {
        private static final long serialVersionUID = 1L;

        @JsonProperty("userid")
        private String userId;
    }
}

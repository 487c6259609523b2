/*
 * Request body for creating a calendar. Null fields are left out of the JSON, and agentId is
 * written under the key agentid.
 */
package cn.mirevo.wework.sdk.api.req;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 创建日历API入参
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AddCalendarReq implements Serializable {
    private static final long serialVersionUID = 1L;

    private QyCalendar calendar;

    @JsonProperty("agentid")
    private Integer agentId;
}

/*
 * Reads a list of QyCalendar objects from the "calendar_list" key next to the inherited ErrorCode
 * fields.
 */
package cn.mirevo.wework.sdk.entity.calendar;

import cn.mirevo.wework.sdk.api.req.QyCalendar;
import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class CalendarDetailResp extends ErrorCode {
    /**
     * An absent key leaves this null rather than empty, so check it before iterating.
     */
    @JsonAlias("calendar_list")
    private List<QyCalendar> calendarList;

    @JsonAlias("calendar_list")
    public void setCalendarList(List<QyCalendar> calendarList) {
        this.calendarList = calendarList;
    }
}

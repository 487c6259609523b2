/*
 * Reads a created calendar's id from the "cal_id" key next to the inherited ErrorCode fields; the
 * hand-written setter replaces Lombok's.
 */
package cn.mirevo.wework.sdk.entity.calendar;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class CalendarAddResp extends ErrorCode {
    @JsonAlias("cal_id")
    private String calId;

    @JsonAlias("cal_id")
    public void setCalId(String calId) {
        this.calId = calId;
    }
}

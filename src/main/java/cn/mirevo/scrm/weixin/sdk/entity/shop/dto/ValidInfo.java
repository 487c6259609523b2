package cn.mirevo.scrm.weixin.sdk.entity.shop.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 使用时间限制
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ValidInfo {

    /**
     * 使用时间限制的类型。 0表示固定日期区间，1表示固定时长，2表示永久有效
     */
    @JsonProperty("valid_type")
    private String validType;

    /**
     * 如果是固定时长有效，表示券历经多少天后生效。
     */
    @JsonProperty("valid_day_num")
    private Integer validDayNum;

    /**
     * 如果是表示有效期的券，表示券有效期的起始时间点,13位int型的时间戳
     */
    @JsonProperty("start_time")
    private String startTime;

    /**
     * 如果是表示有效期的券，表示券有效期的结束时间点,13位int型的时间戳
     */
    @JsonProperty("end_time")
    private String endTime;
}

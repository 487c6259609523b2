package cn.mirevo.scrm.weixin.sdk.entity.shop.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 使用时间
 */
@NoArgsConstructor
@AllArgsConstructor
@Data
public class ValidInfoByCreate {
    /**
     * 使用时间的类型，枚举值：<br>
     * 0:固定日期区间,<br>
     * 1:固定时长（自领取日起计算）<br>
     */
    @JsonProperty("valid_type")
    private Integer validType;

    /**
     * 固定时长有效期表示领取后多少天内有效
     */
    @JsonProperty("valid_day_num")
    private Integer validDayNum;

    /**
     * 固定日期的开始时间，最小至秒级
     */
    @JsonProperty("start_time")
    private Long startTime;

    /**
     * 固定日期的结束时间，最小至秒级
     */
    @JsonProperty("end_time")
    private Long endTime;

}

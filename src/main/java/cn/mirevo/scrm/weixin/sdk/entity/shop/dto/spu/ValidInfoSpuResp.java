package cn.mirevo.scrm.weixin.sdk.entity.shop.dto.spu;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 有效期信息
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ValidInfoSpuResp {
    /**
     * 券的有效期类型，1为固定时间范围，2为固定时长（自领取后N天内有效 当该字段缺省时，默认使用1
     */
    @JsonProperty(value = "valid_type")
    private String validType;

    /**
     * 固定时长（自领取后N天内有效），当有效期类型为2时，该字段才有意义，单位为“天”，最多不超过365天。
     */
    @JsonProperty(value = "valid_day_num")
    private Integer validDayNum;

    /**
     * 券有效期的开始时间，用10位秒级unix时间戳表示。仅当有效期类型为1时，才填写该字段。
     */
    @JsonProperty(value = "start_time")
    private Long startTime;

    /**
     * 券有效期的结束时间，用10位秒级unix时间戳表示。仅当有效期类型为1时，才填写该字段。
     */
    @JsonProperty(value = "end_time")
    private Long endTime;

}

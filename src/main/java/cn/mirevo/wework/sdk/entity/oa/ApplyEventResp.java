/*
 * Response pairing inherited error code fields with an approval number from "sp_no"; since
 * callSuper is false, equality compares only that number.
 */
package cn.mirevo.wework.sdk.entity.oa;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = false)
@ToString
public class ApplyEventResp extends ErrorCode {
    @JsonProperty("sp_no")
    private String spNo;
}

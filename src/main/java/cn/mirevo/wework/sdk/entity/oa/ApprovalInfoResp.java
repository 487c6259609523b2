/*
 * Response holding approval numbers from "sp_no_list" and a "new_next_cursor" string beside
 * inherited error code fields, which equals and hashCode ignore.
 */
package cn.mirevo.wework.sdk.entity.oa;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = false)
@ToString
public class ApprovalInfoResp extends ErrorCode {
    @JsonProperty("sp_no_list")
    private List<String> spNoList;

    @JsonProperty("new_next_cursor")
    private String newNextCursor;
}

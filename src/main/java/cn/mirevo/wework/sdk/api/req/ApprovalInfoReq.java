/*
 * Query body for fetching approval info; only the cursor is renamed, to new_cursor, and the other
 * fields keep their own names as JSON keys.
 */
package cn.mirevo.wework.sdk.api.req;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;

/**
 * 获取审批信息API入参
 */
@Data
public class ApprovalInfoReq {

    private Long starttime;
    private Long endtime;

    @JsonProperty(value = "new_cursor")
    private String newCursor;
    private Integer size;
    private List<KeyValue> filters;
}

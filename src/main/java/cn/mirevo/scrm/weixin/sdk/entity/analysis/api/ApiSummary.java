/*
 * Per-day API analysis response: the error-code envelope plus the rows read from the JSON property
 * named list.
 */
package cn.mirevo.scrm.weixin.sdk.entity.analysis.api;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 接口分析数据
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ApiSummary extends ErrorCode {

    private static final long serialVersionUID = 1L;

    /**
     * Null when the response has no list property.
     */
    @JsonProperty("list")
    private List<ApiSummaryDto> list;
}

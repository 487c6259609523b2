/*
 * Daily article broadcast statistics: the error-code envelope plus the rows from the JSON list
 * property, with equality also comparing the inherited error fields.
 */
package cn.mirevo.scrm.weixin.sdk.entity.analysis.article;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 图文群发每日数据
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ArticleSummary extends ErrorCode {

    private static final long serialVersionUID = 1L;

    @JsonProperty("list")
    private List<ArticleSummaryDto> list;
}

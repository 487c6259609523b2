/*
 * One private message template, built on ErrorCode so it can serve as a standalone response or as
 * a list element. JsonProperty applies the snake_case names both when reading and when writing,
 * unlike the JsonAlias classes, which only affect reading.
 */
package cn.mirevo.scrm.weixin.sdk.entity.template;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 私有模板
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class PrivateTemplate extends ErrorCode {

    /**
     * Fixed serialization version, so serialized instances stay readable after fields are added.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 模板ID
     */
    @JsonProperty("template_id")
    private String templateId;

    /**
     * 模板标题
     */
    @JsonProperty("title")
    private String title;

    /**
     * 模板所属行业的一级行业
     */
    @JsonProperty("primary_industry")
    private String primaryIndustry;

    /**
     * 模板所属行业的二级行业
     */
    @JsonProperty("deputy_industry")
    private String deputyIndustry;

    /**
     * 模板内容
     */
    @JsonProperty("content")
    private String content;

    /**
     * 模板示例
     */
    @JsonProperty("example")
    private String example;
}

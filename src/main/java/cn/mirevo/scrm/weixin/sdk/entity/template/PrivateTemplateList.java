/*
 * List of private templates returned by the template API, carrying the ErrorCode fields alongside
 * the list.
 */
package cn.mirevo.scrm.weixin.sdk.entity.template;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 私有模板列表
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class PrivateTemplateList extends ErrorCode {

    /**
     * Fixed serialization version, kept as in the other serializable entities.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The JSON key template_list maps to the shorter field name list, in both directions, and each
     * element is a PrivateTemplate.
     */
    @JsonProperty("template_list")
    private List<PrivateTemplate> list;
}

/*
 * Single-field request body whose templateId serializes as template_id; it is passed by
 * OaClientImpl.templateDetail.
 */
package cn.mirevo.wework.sdk.api.req;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 获取审批模板详情API入参
 */
@Data
public class OaTemplateDetailReq implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("template_id")
    private String templateId;
}

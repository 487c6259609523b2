/*
 * Request body carrying a single code template id, sent as template_id and null unless set.
 */
package cn.mirevo.scrm.weixin.sdk.entity.miniprogram.req;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * 代码模版 ID
 */
@Data
public class TemplateIdReq {
    @JsonProperty("template_id")
    private Integer templateId;
}

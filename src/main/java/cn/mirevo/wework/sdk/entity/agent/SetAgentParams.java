/*
 * Request body for setting an agent's properties. @JsonProperty fixes the snake_case keys for both
 * writing and reading. NON_NULL leaves out every null field, so the body carries only the fields
 * the caller filled in.
 */
package cn.mirevo.wework.sdk.entity.agent;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 设置应用的参数
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class SetAgentParams implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("agentid")
    private Integer agentId;

    /**
     * 企业应用是否打开地理位置上报 0：不上报；1：进入会话上报
     */
    @JsonProperty("report_location_flag")
    private Integer reportLocationFlag;

    /**
     * 企业应用头像的mediaid
     */
    @JsonProperty("logo_mediaid")
    private String logoMediaId;

    private String name;

    private String description;

    /**
     * 企业应用可信域名
     */
    @JsonProperty("redirect_domain")
    private String redirectDomain;

    /**
     * 是否上报用户进入应用事件。0：不接收；1：接收
     */
    @JsonProperty("isreportenter")
    private Integer isReportEnter;

    @JsonProperty("home_url")
    private String homeUrl;
}

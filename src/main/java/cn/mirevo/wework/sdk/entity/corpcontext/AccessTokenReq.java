/*
 * Request body for fetching a downstream corp's access token, written under the keys corpid,
 * agentid and business_type. ShareAppReq extends it and reuses these three fields unchanged.
 */
package cn.mirevo.wework.sdk.entity.corpcontext;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 获取下级/下游企业access_token的参数
 */
@Data
public class AccessTokenReq implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("corpid")
    private String corpId;

    @JsonProperty("agentid")
    private Integer agentId;

    /**
     * 1：上下游企业
     */
    @JsonProperty("business_type")
    private Integer businessType;
}

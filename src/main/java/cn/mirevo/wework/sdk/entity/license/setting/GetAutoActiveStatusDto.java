/*
 * Request naming, by corpid, the company whose automatic activation setting is asked for. The Java
 * field corpId maps to the JSON key corpid.
 */
package cn.mirevo.wework.sdk.entity.license.setting;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 获取自动激活状态-请求
 */
@Data
public class GetAutoActiveStatusDto implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 企业corpid
     */
    @JsonProperty("corpid")
    private String corpId;
}

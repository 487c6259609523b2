/*
 * Request that switches automatic activation for one company by sending corpid and
 * auto_active_status together. Both fields are boxed, so either one left unset stays null.
 */
package cn.mirevo.wework.sdk.entity.license.setting;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 设置自动激活状态-请求
 */
@Data
public class SetAutoActiveStatusReq implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 企业corpid
     */
    @JsonProperty("corpid")
    private String corpId;

    /**
     * 自动激活状态，0:关闭，1:打开
     */
    @JsonProperty("auto_active_status")
    private Integer autoActiveStatus;
}

/*
 * Serializable Lombok data holder whose three string fields Jackson maps to the JSON keys corpid,
 * suite_id and appid.
 */
package cn.mirevo.wework.sdk.entity.license.app;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

import java.io.Serializable;

/**
 * 获取第三方&自建应用帐号信息
 */
@Data
public class GetAppLicenseInfoReq implements Serializable {
    /**
     * Pinned so Java-serialized instances stay readable after compatible field changes.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 授权方corpid
     */
    @JsonProperty("corpid")
    private String corpId;

    /**
     * 应用套件id，当请求查询的应用是：第三方应用时填写
     */
    @JsonProperty("suite_id")
    private String suiteId;

    /**
     * 自建应用id，当请求查询的应用是：自建应用时填写
     */
    @JsonProperty("appid")
    private String appId;
}

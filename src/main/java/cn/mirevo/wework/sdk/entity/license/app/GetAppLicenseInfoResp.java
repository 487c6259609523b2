package cn.mirevo.wework.sdk.entity.license.app;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * 获取第三方&自建应用帐号信息
 */
@Data
public class GetAppLicenseInfoResp extends ErrorCode {

    /**
     * license状态；0: 正常，1 免费体验 2：已过期，不可用
     */
    @JsonProperty("license_status")
    private Integer licenseStatus;

    /**
     * 试用信息
     */
    @JsonProperty("trail_info")
    private TrailInfoDto trailInfo;

    /**
     * 企业最后一次检查账号过期的时间戳
     */
    @JsonProperty("license_check_time")
    private Long licenseCheckTime;

}

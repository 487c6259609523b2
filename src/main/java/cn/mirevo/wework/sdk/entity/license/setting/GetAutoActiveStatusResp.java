/*
 * Response carrying the automatic activation flag under auto_active_status beside ErrorCode's
 * fields. The flag is an Integer, so a missing key leaves it null rather than 0.
 */
package cn.mirevo.wework.sdk.entity.license.setting;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 获取自动激活状态-响应
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class GetAutoActiveStatusResp extends ErrorCode {

    private static final long serialVersionUID = 1L;

    /**
     * 自动激活状态，0:关闭，1:打开
     */
    @JsonProperty("auto_active_status")
    private Integer autoActiveStatus;
}

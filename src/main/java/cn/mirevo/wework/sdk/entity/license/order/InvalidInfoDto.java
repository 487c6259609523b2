package cn.mirevo.wework.sdk.entity.license.order;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * 非法信息-信息
 */
@Data
public class InvalidInfoDto extends ErrorCode {

    /**
     * 企业id
     */
    @JsonProperty("corpid")
    private String corpId;

}

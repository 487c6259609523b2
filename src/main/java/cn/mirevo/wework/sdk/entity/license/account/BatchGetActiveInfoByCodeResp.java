/*
 * Batch lookup response: ErrorCode fields, details for each code found, and the list of codes that
 * were rejected as invalid.
 */
package cn.mirevo.wework.sdk.entity.license.account;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

import java.util.List;

@Data
public class BatchGetActiveInfoByCodeResp extends ErrorCode {
    @JsonProperty("active_info_list")
    private List<ActiveInfoDto> activeInfoList;

    //无效的激活码
    @JsonProperty("invalid_active_code_list")
    public List<String> invalidActiveCodeList;
}

/*
 * Batch activation response: error fields come from ErrorCode, and the active_result entries are
 * read into ActiveResultDto items.
 */
package cn.mirevo.wework.sdk.entity.license.account;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

import java.util.List;

@Data
public class BatchActiveAccountResp extends ErrorCode {
    @JsonProperty("active_result")
    private List<ActiveResultDto> activeResult;
}

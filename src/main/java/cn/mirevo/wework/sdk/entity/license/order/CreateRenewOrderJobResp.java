package cn.mirevo.wework.sdk.entity.license.order;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

import java.util.List;

/**
 * 续费帐号-响应
 */
@Data
public class CreateRenewOrderJobResp extends ErrorCode {

    /**
     * 任务id
     */
    @JsonProperty("jobid")
    private String jobId;

    /**
     * 非法帐号列表
     */
    @JsonProperty("invalid_account_list")
    private List<InvalidAccountListDto> invalidAccountList;

}

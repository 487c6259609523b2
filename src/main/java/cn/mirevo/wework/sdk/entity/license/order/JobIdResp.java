package cn.mirevo.wework.sdk.entity.license.order;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * 操作索引ID-响应
 */
@Data
public class JobIdResp extends ErrorCode {

    /**
     * 任务id
     */
    @JsonProperty("jobid")
    private String jobId;

}

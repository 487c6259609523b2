package cn.mirevo.wework.sdk.entity.license.order;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

import java.util.List;

/**
 * 下单接口
 */
@Data
public class CreateNewOrderJobResp extends ErrorCode {
    /**
     * 任务id
     */
    @JsonProperty("jobid")
    private String jobId;

    /**
     * 无效的购买信息
     */
    @JsonProperty("invalid_list")
    private List<InvalidInfoDto> invalidList;

}

/*
 * Wraps a list of BuyInfoDto purchase entries under buy_list together with a job id under jobid.
 */
package cn.mirevo.wework.sdk.entity.license.order;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 下单接口
 */
@Data
public class CreateNewOrderJobReq implements Serializable {
    /**
     * Fixed serial version for Java serialization.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 购买信息
     */
    @JsonProperty("buy_list")
    private List<BuyInfoDto> buyList;

    /**
     * 任务id
     */
    @JsonProperty("jobid")
    private String jobId;
}

/*
 * Wraps a single job id, which Jackson serializes under the key jobid.
 */
package cn.mirevo.wework.sdk.entity.license.order;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

import java.io.Serializable;

/**
 * 操作索引ID-信息
 */
@Data
public class JobIdDto implements Serializable {

    /**
     * Serialization version, which must stay fixed.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 当前下单操作的id
     */
    @JsonProperty("jobid")
    private String jobId;

}

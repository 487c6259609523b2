/*
 * Request body for a new-purchase job; Jackson writes each field under the snake_case key named in
 * its annotation.
 */
package cn.mirevo.wework.sdk.entity.license.order;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * @ClassName : SubmitNewOrderJobReq
 */
@Data
public class SubmitNewOrderJobReq implements Serializable {
    /**
     * Fixed rather than derived from the class shape.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 新购任务ID,由服务商指定，唯一标识某个任务
     */
    @JsonProperty("jobid")
    private String jobId;
    /**
     * 购买者的userid，对应企业中的某个管理员
     */
    @JsonProperty("buyer_userid")
    private String buyerUserid;
}

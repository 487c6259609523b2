/*
 * Response to polling a multi-company new-purchase job. Because callSuper is false, equals and
 * hashCode compare only status, orderId and failList, so two results that differ only in fields
 * inherited from ErrorCode count as equal.
 */
package cn.mirevo.wework.sdk.entity.license.order;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 获取多企业新购任务的结果-响应
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class NewOrderJobResultResp extends ErrorCode {

    private static final long serialVersionUID = 1L;

    /**
     * 任务状态：1:进行中，2:成功，3:失败
     */
    @JsonProperty("status")
    private Integer status;

    /**
     * 订单号
     */
    @JsonProperty("order_id")
    private String orderId;

    /**
     * 失败的企业列表
     */
    @JsonProperty("fail_list")
    private List<InvalidInfoDto> failList;
}

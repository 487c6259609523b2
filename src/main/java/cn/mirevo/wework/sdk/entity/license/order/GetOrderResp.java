package cn.mirevo.wework.sdk.entity.license.order;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * 获取订单信息-响应
 */
@Data
public class GetOrderResp extends ErrorCode {

    /**
     * 订单信息
     */
    @JsonProperty("order")
    private OrderInfoDto orderInfoDto;

}

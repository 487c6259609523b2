package cn.mirevo.wework.sdk.entity.license.order;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;

/**
 * @ClassName : ListOrderResp
 */
@Data
public class ListOrderResp extends ErrorCode {

    /**
     * 数据通过分页返回
     */
    @JsonProperty("order_list")
    private List<OrderIdTypeDto> orderList;
    /**
     * 分页游标，在循环拉取企业购买账号/应用金额订单号列表接口，需要用到该返回值
     */
    @JsonProperty("next_cursor")
    private String nextCursor;
    /**
     * 表示是否还有更多的订单号未返回（1表示还有数据，0表示没更多数据）
     * 如果为1，注意检查next_cursor是否为空
     */
    @JsonProperty("has_more")
    private Integer hasMore;
}

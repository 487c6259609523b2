package cn.mirevo.wework.sdk.entity.license.order;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

import java.util.List;

/**
 * 获取企业订阅ID列表-响应
 */
@Data
public class GetUnionOrderResp extends ErrorCode {

    /**
     * 订单信息
     */
    @JsonProperty("order")
    private OrderInfoDto orderInfoDto;

    /**
     * 是否有更多
     */
    @JsonProperty("has_more")
    private Integer hasMore;

    /**
     * 返回的next_cursor
     */
    @JsonProperty("next_cursor")
    private String nextCursor;

    /**
     * 包含此next_cursor参数后所有订阅的企业corpid列表，该列表的所有订阅均已被此订单购买
     */
    @JsonProperty("buy_list")
    private List<SubBuyInfoDto> buyList;

}

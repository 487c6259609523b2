/*
 * Jackson-mapped, Lombok-backed request body for changing an order's price, carrying the order id,
 * an express-fee switch with its fee, and per-item change entries.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.req;

import cn.mirevo.scrm.weixin.sdk.entity.shop.dto.ChangeOrderInfoItem;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;

@Data
public class OrderPriceChangeReq {

    @JsonProperty("order_id")
    private Long orderId;

    /**
     * changeExpress is a boxed Boolean, so it can stay null when unset rather than defaulting to
     * false.
     */
    @JsonProperty("change_express")
    private Boolean changeExpress;

    @JsonProperty("express_fee")
    private Long expressFee;

    @JsonProperty("change_order_infos")
    private List<ChangeOrderInfoItem> changeOrderInfos;

}

/*
 * Describes one shipment by its waybill id, its delivery id and the products it contains. Unlike
 * the alias-based DTOs beside it, it uses @JsonProperty. Jackson therefore both reads and writes
 * the snake_case keys and no longer accepts the camelCase names.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import java.util.List;

@ToString
@EqualsAndHashCode
public class DeliveryProductInfo {

    @JsonProperty("waybill_id")
    @Getter
    private String wayBillId;

    @JsonProperty("delivery_id")
    @Getter
    private String deliveryId;

    @JsonProperty("product_infos")
    @Getter
    private List<ProductInfo> productInfos;

    @JsonProperty("waybill_id")
    public void setWayBillId(String wayBillId) {
        this.wayBillId = wayBillId;
    }

    @JsonProperty("delivery_id")
    public void setDeliveryId(String deliveryId) {
        this.deliveryId = deliveryId;
    }

    @JsonProperty("product_infos")
    public void setProductInfos(List<ProductInfo> productInfos) {
        this.productInfos = productInfos;
    }
}

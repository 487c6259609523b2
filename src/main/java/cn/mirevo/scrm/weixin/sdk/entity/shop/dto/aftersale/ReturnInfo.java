/*
 * Carries a return shipment's waybill id, delivery id and delivery name, each accepted from its
 * snake_case JSON key on input.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.dto.aftersale;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;

@Data
public class ReturnInfo {
    @JsonAlias("waybill_id")
    private String waybillId;
    @JsonAlias("delivery_id")
    private String deliveryId;
    @JsonAlias("delivery_name")
    private String deliveryName;
}

/*
 * Carries delivery details read by Jackson, nesting lists of DeliveryProductInfo and ExpressFee
 * plus AddressInfo and PickUpAdderss objects. Each field is filled through its explicit setter,
 * which accepts the snake_case JSON key as an alias alongside the camelCase property name.
 * Serialization still writes the camelCase names, because @JsonAlias affects only reading. Lombok
 * builds equals, hashCode and toString from all nine fields, so two instances are equal only when
 * every nested value is.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.dto;

import cn.mirevo.scrm.weixin.sdk.entity.shop.dto.address.AddressInfo;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import java.util.List;

@ToString
@EqualsAndHashCode
public class DeliveryInfoDto {

    @JsonAlias("delivery_method")
    @Getter
    private String deliveryMethod;

    @JsonAlias("delivery_time")
    @Getter
    private String deliveryTime;

    /**
     * The JSON key is singular while the property is plural; the alias bridges the two when
     * reading, and output uses "deliveryProductInfos".
     */
    @JsonAlias("delivery_product_info")
    @Getter
    private List<DeliveryProductInfo> deliveryProductInfos;

    @JsonAlias("address_info")
    @Getter
    private AddressInfo addressInfo;


    @JsonAlias("express_fee")
    @Getter
    private List<ExpressFee> expressFee;

    @JsonAlias("pickup_address")
    @Getter
    private PickUpAdderss pickUpAdderss;

    /**
     * These three times are Long, so a missing key leaves them null rather than zero.
     */
    @JsonAlias("offline_delivery_time")
    @Getter
    private Long offlineDeliveryTime;

    @JsonAlias("offline_pickup_time")
    @Getter
    private Long offlinePickupTime;

    @JsonAlias("ship_done_time")
    @Getter
    private Long shipDoneTime;

    @JsonAlias("delivery_method")
    public void setDeliveryMethod(String deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
    }

    @JsonAlias("delivery_time")
    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    @JsonAlias("delivery_product_info")
    public void setDeliveryProductInfos(List<DeliveryProductInfo> deliveryProductInfos) {
        this.deliveryProductInfos = deliveryProductInfos;
    }

    @JsonAlias("address_info")
    public void setAddressInfo(AddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }

    @JsonAlias("express_fee")
    public void setExpressFee(List<ExpressFee> expressFee) {
        this.expressFee = expressFee;
    }

    /**
     * The getter and setter names fix the property name "pickUpAdderss", so renaming them changes
     * the non-alias key that Jackson accepts and writes.
     */
    @JsonAlias("pickup_address")
    public void setPickUpAdderss(PickUpAdderss pickUpAdderss) {
        this.pickUpAdderss = pickUpAdderss;
    }

    @JsonAlias("offline_delivery_time")
    public void setOfflineDeliveryTime(Long offlineDeliveryTime) {
        this.offlineDeliveryTime = offlineDeliveryTime;
    }

    @JsonAlias("offline_pickup_time")
    public void setOfflinePickupTime(Long offlinePickupTime) {
        this.offlinePickupTime = offlinePickupTime;
    }

    @JsonAlias("ship_done_time")
    public void setShipDoneTime(Long shipDoneTime) {
        this.shipDoneTime = shipDoneTime;
    }
}

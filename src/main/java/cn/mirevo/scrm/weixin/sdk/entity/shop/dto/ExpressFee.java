/*
 * Pairs a shipping method with a distance for express fee data. Only shippingMethod needs an
 * alias, because the "distance" key already matches its field name.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.dto;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@ToString
@EqualsAndHashCode
public class ExpressFee {

    @JsonAlias("shipping_method")
    @Getter
    private String shippingMethod;

    @Getter
    private Long distance;

    @JsonAlias("shipping_method")
    public void setShippingMethod(String shippingMethod) {
        this.shippingMethod = shippingMethod;
    }

    public void setDistance(Long distance) {
        this.distance = distance;
    }
}

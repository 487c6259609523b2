package cn.mirevo.scrm.weixin.sdk.entity.shop.dto.address;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 地址范围
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class AddressType {
    /**
     * 是否支持同城配送
     */
    @JsonProperty("same_city")
    private Integer sameCity;

    /**
     * 是否支持自提
     */
    @JsonProperty("pick_up")
    private Integer pickUp;
}

/*
 * Postal address in which each field is bound to a snake_case key, both when reading and when
 * writing. Postal code and phone are strings, so leading zeros are kept. The all-args constructor
 * follows the declaration order, from userName to houseNumber.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.dto.address;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 地址信息
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class AddressInfo {
    @JsonProperty("user_name")
    private String userName;

    @JsonProperty("postal_code")
    private String postalCode;

    @JsonProperty("province_name")
    private String provinceName;

    @JsonProperty("city_name")
    private String cityName;

    @JsonProperty("county_name")
    private String countyName;

    @JsonProperty("detail_info")
    private String detailInfo;

    @JsonProperty("national_code")
    private String nationalCode;

    @JsonProperty("tel_number")
    private String telNumber;

    @JsonProperty("house_number")
    private String houseNumber;
}

/*
 * Pick-up address fields bound from JSON, all plain strings; Jackson reads either the snake_case
 * alias or the camelCase name.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.dto;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;

/**
 * Aliases only affect reading, so serializing this object writes camelCase keys such as
 * provinceName.
 */
@Data
public class PickUpAdderss {
    /**
     * 所在省
     */
    @JsonAlias("province_name")
    private String provinceName;

    /**
     * 所在市
     */
    @JsonAlias("city_name")
    private String cityName;

    /**
     * 所在区/县
     */
    @JsonAlias("county_name")
    private String countyName;

    /**
     * 详细地址
     */
    @JsonAlias("detail_info")
    private String detailInfo;

    /**
     * 门牌号
     */
    @JsonAlias("house_number")
    private String houseNumber;

    /**
     * 联系电话
     */
    @JsonAlias("tel_number")
    private String telNumber;
}

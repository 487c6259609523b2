/*
 * Paged request for the address list, sending offset and limit, both null unless set.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.req;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * 获取地址列表请求
 */
@Data
public class AddressGetReq {
    @JsonProperty("offset")
    private Integer offset;

    @JsonProperty("limit")
    private Integer limit;
}

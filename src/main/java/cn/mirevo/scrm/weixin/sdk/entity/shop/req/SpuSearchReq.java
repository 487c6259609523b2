/*
 * Request body for a product search by keyword and status with paging. Field names map to
 * snake_case JSON keys, and nothing here checks the values.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.req;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * 搜索商品请求
 */
@Data
public class SpuSearchReq {
    @JsonProperty("status")
    private Integer status;

    @JsonProperty("keyword")
    private String keyword;

    @JsonProperty("page")
    private Integer page;

    @JsonProperty("page_size")
    private Integer pageSize;
}

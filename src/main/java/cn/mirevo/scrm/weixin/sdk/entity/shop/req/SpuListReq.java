/*
 * Request body for listing shop products (SPU), written as snake_case JSON by Jackson. Callers
 * fill the filters and paging fields and call validate before sending, and validate checks only
 * the two paging fields.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.req;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.Preconditions;

import lombok.Data;

/**
 * 获取商品列表请求
 */
@Data
public class SpuListReq {
    @JsonProperty("status")
    private Integer status;

    @JsonProperty("start_create_time")
    private String startCreateTime;

    @JsonProperty("end_create_time")
    private String endCreateTime;

    @JsonProperty("start_update_time")
    private String startUpdateTime;

    @JsonProperty("end_update_time")
    private String endUpdateTime;

    @JsonProperty("page")
    private Integer page;

    @JsonProperty("page_size")
    private Integer pageSize;

    /**
     * 默认0:获取线上数据, 1:获取草稿数据
     */
    @JsonProperty("need_edit_spu")
    private Integer needEditSpu;

    /**
     * Throws Guava's IllegalArgumentException when page is null or below 1, or when pageSize is
     * null or outside 1 to 100. For example, page=1 with pageSize=101 fails the second check. The
     * status, the time ranges and needEditSpu are not checked.
     */
    public void validate() {
        Preconditions.checkArgument(page != null && page > 0, "page不能为空,且大于0");
        Preconditions.checkArgument(pageSize != null && pageSize > 0 && pageSize <= 100, "pageSize不能为空,且取值为[1,100]");
    }
}

/*
 * Request body naming the category to delete by its first and second level ids; nothing is
 * validated here.
 */
package cn.mirevo.scrm.weixin.sdk.entity.miniprogram.req.category;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
public class DeleteCategoryReq {
    /**
     * 一级类目 ID
     */
    @JsonProperty("first")
    private Integer first;

    /**
     * 二级类目 ID
     */
    @JsonProperty("second")
    private Integer second;
}

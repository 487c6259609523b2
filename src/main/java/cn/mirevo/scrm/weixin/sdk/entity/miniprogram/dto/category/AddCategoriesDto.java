package cn.mirevo.scrm.weixin.sdk.entity.miniprogram.dto.category;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * 添加的类目
 */
@Data
public class AddCategoriesDto {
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

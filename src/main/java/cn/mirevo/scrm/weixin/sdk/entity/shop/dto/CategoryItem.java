package cn.mirevo.scrm.weixin.sdk.entity.shop.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * 商品类目
 */
@Data
public class CategoryItem {
    /**
     * 类目ID
     */
    @JsonProperty("cat_id")
    private Long catId;

    /**
     * 父类目ID
     */
    @JsonProperty("f_cat_id")
    private Long fCatId;

    /**
     * 类目名称
     */
    @JsonProperty("name")
    private String name;
}

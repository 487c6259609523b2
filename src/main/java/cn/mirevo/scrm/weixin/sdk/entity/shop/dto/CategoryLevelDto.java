package cn.mirevo.scrm.weixin.sdk.entity.shop.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 商品的类目（一级、二级、三级）
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class CategoryLevelDto {
    /**
     * 类目ID
     */
    @JsonProperty("cat_id")
    private Long catId;

    /**
     * 类目层级
     */
    @JsonProperty("level")
    private Integer level;
}

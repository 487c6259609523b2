/*
 * Request body that wraps a list of category entries under the JSON key categories; Lombok
 * generates its accessors.
 */
package cn.mirevo.scrm.weixin.sdk.entity.miniprogram.req.category;

import cn.mirevo.scrm.weixin.sdk.entity.miniprogram.dto.category.AddCategoriesDto;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;

@Data
public class AddCategoryReq {

    /**
     * 小程序类目
     */
    @JsonProperty("categories")
    private List<AddCategoriesDto> categories;

}

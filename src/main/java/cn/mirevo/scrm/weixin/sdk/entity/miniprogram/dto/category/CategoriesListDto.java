/*
 * Wraps the service category list read from JSON.
 */
package cn.mirevo.scrm.weixin.sdk.entity.miniprogram.dto.category;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;

import java.util.List;

@Data
public class CategoriesListDto {

    //返回的服务类目信息
    @JsonAlias("categories")
    private List<CategoriesDto> categoriesDto;

    /**
     * Reading accepts the key categories, but writing still emits categoriesDto, since an alias
     * affects only deserialization.
     */
    @JsonAlias("categories")
    public void setCategoriesDto(List<CategoriesDto> categoriesDto) {
        this.categoriesDto = categoriesDto;
    }
}

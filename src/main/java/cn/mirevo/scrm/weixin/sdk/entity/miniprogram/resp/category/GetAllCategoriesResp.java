/*
 * Response object whose one added field binds a categories_list JSON member to a
 * CategoriesListDto; Lombok @Data supplies the getter and the other members not written here.
 */
package cn.mirevo.scrm.weixin.sdk.entity.miniprogram.resp.category;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;
import cn.mirevo.scrm.weixin.sdk.entity.miniprogram.dto.category.CategoriesListDto;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;

@Data
public class GetAllCategoriesResp extends ErrorCode {

    @JsonAlias("categories_list")
    private CategoriesListDto categoriesList;

    @JsonAlias("categories_list")
    public void setCategoriesList(final CategoriesListDto categoriesList) {
        this.categoriesList = categoriesList;
    }
}

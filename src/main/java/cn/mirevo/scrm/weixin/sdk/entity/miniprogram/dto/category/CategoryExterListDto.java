/*
 * Wraps a list of inner category entries read from JSON.
 */
package cn.mirevo.scrm.weixin.sdk.entity.miniprogram.dto.category;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;

import java.util.List;

@Data
public class CategoryExterListDto {

    @JsonAlias("inner_list")
    private List<CategoryInnerListDto> innerList;

    /**
     * Accepts inner_list on input, while output keeps the name innerList.
     */
    @JsonAlias("inner_list")
    public void setInnerList(List<CategoryInnerListDto> innerList) {
        this.innerList = innerList;
    }
}

package cn.mirevo.scrm.weixin.sdk.entity.miniprogram.dto.category;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;

/**
 * 类目所需资质
 */
@Data
public class CategoryInnerListDto {
    /**
     * 资质文件名称
     */
    @JsonAlias("name")
    private String name;

    /**
     * 资质文件示例
     */
    @JsonAlias("url")
    private String url;
}

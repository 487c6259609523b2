package cn.mirevo.scrm.weixin.sdk.entity.miniprogram.dto.category;

import com.fasterxml.jackson.annotation.JsonAlias;

import java.util.List;

import lombok.Data;

/**
 * 可设置的类目
 */
@Data
public class CategoriesDto {
    /**
     * 类目 ID
     */
    @JsonAlias("id")
    private Integer id;

    /**
     * 类目名称
     */
    @JsonAlias("name")
    private String name;

    /**
     * 类目层级
     */
    @JsonAlias("level")
    private Integer level;

    /**
     * 父类目 ID
     */
    @JsonAlias("father")
    private Integer father;

    /**
     * 子类目 ID
     */
    @JsonAlias("children")
    private List<Integer> children;

    /**
     * 是否为敏感类目（1 为敏感类目，需要提供相应资质审核；0 为非敏感类目，无需审核）
     */
    @JsonAlias("sensitive_type")
    private Integer sensitiveType;
}

package cn.mirevo.scrm.weixin.sdk.entity.component;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * 小程序已设置的类目
 */
@Data
public class CategoryItem {
    /**
     * 一级类目
     */
    @JsonProperty("first")
    private String first;

    /**
     * 二级类目
     */
    @JsonProperty("second")
    private String second;
}

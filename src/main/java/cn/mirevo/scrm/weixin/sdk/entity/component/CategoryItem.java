/*
 * Holds one category set on a mini program as a first- and second-level name pair, bound from the
 * JSON keys first and second, with Lombok-made accessors and value equality.
 */
package cn.mirevo.scrm.weixin.sdk.entity.component;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

import java.io.Serializable;

/**
 * 小程序已设置的类目
 */
@Data
public class CategoryItem implements Serializable {
    private static final long serialVersionUID = -6128370927314452301L;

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

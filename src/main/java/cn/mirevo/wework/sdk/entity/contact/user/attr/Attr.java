/*
 * Member attribute DTO whose type selects one of three nested objects: Text with a value, Web with
 * url and title, or MiniProgram with appid, pagepath and title. The unused nested objects stay
 * null. No inclusion rule is set here, so default Jackson settings write those nulls out.
 */
package cn.mirevo.wework.sdk.entity.contact.user.attr;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 成员扩展属性/对外属性，type：0-文本 1-网页 2-小程序
 */
@Data
public class Attr implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 属性类型
     */
    private Integer type;
    /**
     * 属性名称
     */
    private String name;
    /**
     * 文本类型的属性
     */
    private Text text;
    /**
     * 网页类型的属性
     */
    private Web web;
    /**
     * 小程序类型的属性
     */
    @JsonProperty("miniprogram")
    private MiniProgram miniProgram;

    @Data
    public static class Text implements Serializable {
        private static final long serialVersionUID = 1L;
        private String value;
    }

    @Data
    public static class Web implements Serializable {
        private static final long serialVersionUID = 1L;
        private String url;
        private String title;
    }

    @Data
    public static class MiniProgram implements Serializable {
        private static final long serialVersionUID = 1L;
        @JsonProperty("appid")
        private String appId;
        @JsonProperty("pagepath")
        private String pagePath;
        private String title;
    }
}

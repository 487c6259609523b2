/*
 * Outgoing template message body that Jackson writes with the platform key names (touser,
 * template_id, url, miniprogram, data). It nests an optional MiniProgram jump target and a map
 * from template parameter name to Item. All three types implement Serializable, so a message can
 * be stored or queued as one object graph.
 */
package cn.mirevo.scrm.weixin.sdk.entity.template;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Map;

import lombok.Data;

/**
 * 模板消息
 */
@Data
public class TemplateMsg implements Serializable {

    /**
     * Fixed serialization version shared by convention with the nested types.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 接收者openid
     */
    @JsonProperty("touser")
    private String toUserName;

    /**
     * 模板ID
     */
    @JsonProperty("template_id")
    private String templateId;

    /**
     * 模板跳转链接
     */
    @JsonProperty("url")
    private String url;

    /**
     * 跳小程序所需数据，不需跳小程序可不用传该数据
     */
    @JsonProperty("miniprogram")
    private MiniProgram miniProgram;

    /**
     * 模板数据，key为模板中的参数名
     */
    @JsonProperty("data")
    private Map<String, Item> data;

    /**
     * Mini program jump target, written under miniprogram with the keys appid and pagepath. A null
     * instance is written as null unless the mapper is configured to skip nulls.
     */
    @Data
    public static class MiniProgram implements Serializable {

        /**
         * Fixed serialization version for the nested target.
         */
        private static final long serialVersionUID = 1L;

        /**
         * 所需跳转到的小程序appid
         */
        @JsonProperty("appid")
        private String appId;

        /**
         * 所需跳转到小程序的具体页面路径
         */
        @JsonProperty("pagepath")
        private String pagePath;
    }

    /**
     * One template parameter, placed in data under the parameter name used in the template, for
     * example data.put(name, item). It is written as an object with value and color.
     */
    @Data
    public static class Item implements Serializable {

        /**
         * Fixed serialization version for the nested parameter.
         */
        private static final long serialVersionUID = 1L;

        /**
         * 参数值
         */
        @JsonProperty("value")
        private String value;

        /**
         * 字体颜色
         */
        @JsonProperty("color")
        private String color;
    }
}

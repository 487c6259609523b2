/*
 * Common fields of the XML authorization-event pushes to a third-party platform, bound by element
 * name. Unknown elements are ignored, so extra fields in a push do not fail the parse.
 */
package cn.mirevo.scrm.weixin.sdk.entity.component;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 第三方平台授权事件推送的公共字段
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseMsg implements Serializable {
    /**
     * createTime counts seconds, so multiply by 1000 before building a java.util.Date.
     */
    private static final long serialVersionUID = 4416384963934785427L;

    /**
     * 第三方平台 appid
     */
    @JacksonXmlProperty(localName = "AppId")
    private String appId;

    /**
     * 时间戳，单位：s
     */
    @JacksonXmlProperty(localName = "CreateTime")
    private Long createTime;

    /**
     * 通知类型，见 InfoType
     */
    @JacksonXmlProperty(localName = "InfoType")
    private String infoType;
}

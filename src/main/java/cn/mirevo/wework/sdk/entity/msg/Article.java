/*
 * One article of a news message. JsonProperty fixes picurl, appid and pagepath as the keys both
 * for reading and for writing, while title, description and url keep their Java names.
 */
package cn.mirevo.wework.sdk.entity.msg;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 图文消息的一篇文章
 */
@Data
public class Article implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;

    private String description;

    private String url;

    @JsonProperty("picurl")
    private String picUrl;

    @JsonProperty("appid")
    private String appId;

    @JsonProperty("pagepath")
    private String pagePath;
}

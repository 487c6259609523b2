/*
 * Holds a link card: title, cover picture URL, description and target URL; only picUrl is renamed,
 * to picurl, unlike the pic_url key in Image.
 */
package cn.mirevo.wework.sdk.entity.external.msg;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 图文消息
 */
@Data
public class Link implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 图文消息标题
     */
    private String title;
    /**
     * 图文消息封面的url
     */
    @JsonProperty("picurl")
    private String picUrl;
    /**
     * 图文消息的描述
     */
    private String desc;
    /**
     * 图文消息的链接
     */
    private String url;
}

/*
 * One mpnews article. JsonProperty fixes thumb_media_id and content_source_url as keys, while
 * title, author, content and digest go out under their Java names, which already match.
 */
package cn.mirevo.wework.sdk.entity.msg;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 图文消息（mpnews）的一篇文章
 */
@Data
public class MpArticle implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;

    @JsonProperty("thumb_media_id")
    private String thumbMediaId;

    private String author;

    @JsonProperty("content_source_url")
    private String contentSourceUrl;

    private String content;

    private String digest;
}

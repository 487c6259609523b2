package cn.mirevo.scrm.weixin.sdk.entity.material.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * 图文素材中的一篇文章
 */
@Data
public class ArticleDto {

    /**
     * 标题
     */
    @JsonProperty("title")
    String title;

    /**
     * 图文消息的封面图片素材id（必须是永久mediaID）
     */
    @JsonProperty("thumb_media_id")
    String thumbMediaId;

    /**
     * 作者
     */
    @JsonProperty("author")
    String author;

    /**
     * 图文消息的摘要
     */
    @JsonProperty("digest")
    String digest;

    /**
     * 是否显示封面，0为false，即不显示，1为true，即显示
     */
    @JsonProperty("show_cover_pic")
    Integer showCoverPic;

    /**
     * 图文消息的具体内容
     */
    @JsonProperty("content")
    String content;

    /**
     * 图文消息的原文地址，即点击“阅读原文”后的URL
     */
    @JsonProperty("content_source_url")
    String contentSourceUrl;

    /**
     * 是否打开评论，0不打开，1打开
     */
    @JsonProperty("need_open_comment")
    Integer needOpenComment;

    /**
     * 是否粉丝才可评论，0所有人可评论，1粉丝才可评论
     */
    @JsonProperty("only_fans_can_comment")
    Integer onlyFansCanComment;

    /**
     * 图文页的URL（获取素材时返回）
     */
    @JsonProperty("url")
    String url;

    /**
     * 封面图片的URL（获取素材时返回）
     */
    @JsonProperty("thumb_url")
    String thumbUrl;
}

/*
 * Builds a news reply that holds a list of Article entries. The constructor sets the news type and
 * starts with an empty list, and addArticle appends non-null articles. toXml writes the list size
 * as ArticleCount, followed by one item element per article, so two added articles give
 * ArticleCount 2 and two items.
 */
package cn.mirevo.scrm.weixin.sdk.entity.message.resp;

import cn.mirevo.scrm.weixin.sdk.enums.WxMsgType;
import cn.mirevo.scrm.weixin.sdk.utils.MsgXmlBuilder;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class NewsMsg extends BaseRespMsg {

    private static final long serialVersionUID = 1L;

    /**
     * 图文消息，被动回复时最多1条
     */
    @JsonProperty(value = "articles")
    private List<Article> articles;

    public NewsMsg() {
        this.msgType = WxMsgType.News.getValue();
        // An empty list lets addArticle and toXml run without null checks; articles must stay
        // non-null if it is replaced through the generated setter.
        articles = Lists.newArrayList();
    }

    public void addArticle(Article article) {
        // A null argument is silently ignored, so it never reaches toXml, where it would be
        // dereferenced.
        if (article != null) {
            articles.add(article);
        }
    }

    @Override
    public String toXml() {
        MsgXmlBuilder builder = new MsgXmlBuilder(super.toXml());
        // The count comes from articles.size() at render time, so it always matches the number of
        // item elements written below.
        builder.addTag("ArticleCount", String.valueOf(articles.size()));
        builder.append("<Articles>");
        for (Article article : articles) {
            builder.append("<item>");
            // Each item holds Title, Description, PicUrl and Url in that order, which differs from
            // the field order in Article.
            builder.addCData("Title", article.getTitle());
            builder.addCData("Description", article.getDescription());
            builder.addCData("PicUrl", article.getPicUrl());
            builder.addCData("Url", article.getUrl());
            builder.append("</item>");
        }
        builder.append("</Articles>");
        builder.surroundWith("xml");
        return builder.toString();
    }

    /**
     * 图文消息中的一篇文章
     */
    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class Article implements Serializable {

        private static final long serialVersionUID = 1L;

        @JsonProperty(value = "title")
        private String title;

        @JsonProperty(value = "description")
        private String description;

        /**
         * 点击后跳转的链接
         */
        @JsonProperty(value = "url")
        private String url;

        /**
         * 图片链接
         */
        @JsonProperty(value = "picurl")
        private String picUrl;
    }
}

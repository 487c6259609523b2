/*
 * Image-text message body holding a list of articles, with hand-written accessors while Lombok
 * generates equals, hashCode and toString.
 */
package cn.mirevo.wework.sdk.entity.msg;

import java.io.Serializable;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 图文消息
 */
@EqualsAndHashCode
@ToString
public class News implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Left null until setArticles is called; serialized under the default key "articles".
     */
    private List<Article> articles;

    public List<Article> getArticles() {
        return articles;
    }

    public void setArticles(List<Article> articles) {
        this.articles = articles;
    }
}

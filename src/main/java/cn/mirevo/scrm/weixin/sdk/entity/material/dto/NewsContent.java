/*
 * Wraps the news_item JSON array as a list of ArticleDto entries.
 */
package cn.mirevo.scrm.weixin.sdk.entity.material.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;

@Data
public class NewsContent {

    @JsonProperty("news_item")
    List<ArticleDto> newsItem;
}

/*
 * Request body whose articles JSON array carries the ArticleDto entries sent together in one call.
 */
package cn.mirevo.scrm.weixin.sdk.entity.material.req;

import cn.mirevo.scrm.weixin.sdk.entity.material.dto.ArticleDto;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;

@Data
public class AddNewsReq {

    @JsonProperty("articles")
    private List<ArticleDto> articles;
}

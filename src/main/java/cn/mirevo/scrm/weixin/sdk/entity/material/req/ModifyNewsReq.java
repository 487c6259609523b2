/*
 * Request body pairing media_id and index with one ArticleDto; unlike AddNewsReq, articles is a
 * single object, not a list.
 */
package cn.mirevo.scrm.weixin.sdk.entity.material.req;

import cn.mirevo.scrm.weixin.sdk.entity.material.dto.ArticleDto;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
public class ModifyNewsReq {

    @JsonProperty("media_id")
    String mediaId;

    @JsonProperty("index")
    Integer index;

    @JsonProperty("articles")
    ArticleDto articles;

}

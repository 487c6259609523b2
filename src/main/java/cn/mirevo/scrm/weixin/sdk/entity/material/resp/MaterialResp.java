/*
 * One page of a material listing. total_count is the full number of materials of that type and
 * item_count is how many came back in this call. For example, 25 and 20 means 5 remain beyond this
 * page.
 */
package cn.mirevo.scrm.weixin.sdk.entity.material.resp;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;
import cn.mirevo.scrm.weixin.sdk.entity.material.dto.NewsContent;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * <p>获取素材列表响应对象</p>
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class MaterialResp extends ErrorCode {

    private static final long serialVersionUID = 1L;

    /**
     * 该类型的素材的总数
     */
    @JsonProperty("total_count")
    Integer totalCount;

    /**
     * 本次调用获取的素材的数量
     */
    @JsonProperty("item_count")
    Integer itemCount;

    /**
     * Entries of this page, bound from the item JSON array.
     */
    @JsonProperty("item")
    List<Item> item;

    /**
     * Which of name, url and content is filled depends on the material type, as the field comments
     * note.
     */
    @Data
    public static class Item {

        /**
         * Identifies the entry in later fetch or delete calls.
         */
        @JsonProperty("media_id")
        String mediaId;

        /**
         * 文件名称（非图文素材）
         */
        @JsonProperty("name")
        String name;

        /**
         * 最后更新时间
         */
        @JsonProperty("update_time")
        Long updateTime;

        /**
         * 图片的URL（图片素材）
         */
        @JsonProperty("url")
        String url;

        /**
         * 图文内容（图文素材）
         */
        @JsonProperty("content")
        NewsContent content;
    }
}

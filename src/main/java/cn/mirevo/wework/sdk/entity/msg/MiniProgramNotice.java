/*
 * Body of a mini-program notice message: the target app and page, a title and a description, a
 * Boolean flag for emphasising the first item, and an ordered list of key and value rows under
 * content_item.
 */
package cn.mirevo.wework.sdk.entity.msg;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 小程序通知消息内容
 */
@Data
public class MiniProgramNotice implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("appid")
    private String appId;

    private String page;

    private String title;

    private String description;

    @JsonProperty("emphasis_first_item")
    private Boolean emphasisFirstItem;

    @JsonProperty("content_item")
    private List<ContentItem> contentItem;

    /**
     * One row of content_item, a key and a value under those same names. A JSON array keeps its
     * order, so rows appear in the order they were added to the list.
     */
    @Data
    public static class ContentItem implements Serializable {
        private static final long serialVersionUID = 1L;

        private String key;

        private String value;
    }
}

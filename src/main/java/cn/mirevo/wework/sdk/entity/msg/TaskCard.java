/*
 * Body of a task card message: a title, a description, a link, a task_id and a list of buttons.
 * Only taskId needs JsonProperty, because the other top-level names already match their keys.
 */
package cn.mirevo.wework.sdk.entity.msg;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 任务卡片消息内容
 */
@Data
public class TaskCard implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;

    private String description;

    private String url;

    @JsonProperty("task_id")
    private String taskId;

    private List<Btn> btn;

    /**
     * One button on the card. isBold is a boxed Boolean, so Lombok names its accessors getIsBold
     * and setIsBold, and an unset flag stays null rather than false; JsonProperty still maps it to
     * is_bold.
     */
    @Data
    public static class Btn implements Serializable {
        private static final long serialVersionUID = 1L;

        private String key;

        private String name;

        @JsonProperty("replace_name")
        private String replaceName;

        private String color;

        @JsonProperty("is_bold")
        private Boolean isBold;
    }
}

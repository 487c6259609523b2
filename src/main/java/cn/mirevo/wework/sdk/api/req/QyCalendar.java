/*
 * Calendar description sent when a calendar is created, with null fields omitted from the JSON.
 * The readonly and default flags are Integer values rather than booleans. Each Share entry names
 * one member and that member's own readonly flag.
 */
package cn.mirevo.wework.sdk.api.req;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 日历
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class QyCalendar implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("cal_id")
    private String calId;

    /**
     * 日历的管理员userid
     */
    private String organizer;

    /**
     * 是否只读，0-否 1-是
     */
    private Integer readonly;

    /**
     * Written as set_as_default. It is an Integer flag, and a null value is simply left out.
     */
    @JsonProperty("set_as_default")
    private Integer setAsDefault;

    /**
     * 日历标题
     */
    private String summary;

    /**
     * 日历颜色，RGB颜色编码16进制表示，例如："#0000FF"
     */
    private String color;

    private String description;

    /**
     * 日历通知范围成员列表
     */
    private List<Share> shares;

    /**
     * Share repeats the NON_NULL rule, so a share without readonly sends only userid.
     */
    @Data
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class Share implements Serializable {
        private static final long serialVersionUID = 1L;

        @JsonProperty("userid")
        private String userId;

        private Integer readonly;
    }
}

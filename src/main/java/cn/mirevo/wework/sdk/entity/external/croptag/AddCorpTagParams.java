/*
 * Request body for adding corp customer tags. It holds the group fields (group_id, group_name,
 * order), a tag list whose entries carry only name and order, and an agentid held as a Long.
 * @JsonProperty keeps the snake_case keys in both directions. Null fields are written too, because
 * no inclusion rule is set.
 */
package cn.mirevo.wework.sdk.entity.external.croptag;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 添加企业客户标签参数
 */
@Data
public class AddCorpTagParams implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 标签组id
     */
    @JsonProperty("group_id")
    private String groupId;
    /**
     * 标签组名称
     */
    @JsonProperty("group_name")
    private String groupName;
    /**
     * 标签组次序值
     */
    private Integer order;
    /**
     * 标签列表
     */
    private List<Tag> tag;
    /**
     * 授权方安装的应用agentid
     */
    @JsonProperty("agentid")
    private Long agentId;

    /**
     * 标签
     */
    @Data
    public static class Tag implements Serializable {
        private static final long serialVersionUID = 1L;
        private String name;
        private Integer order;
    }
}

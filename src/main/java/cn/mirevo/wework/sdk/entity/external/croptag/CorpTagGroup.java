/*
 * Jackson target for one corp tag group and its tags. group_id, group_name and create_time are
 * read through @JsonAlias. createTime is a raw Long on the group and on each Tag, and deleted is a
 * Boolean, so an absent key leaves it null. Tag repeats the same shape (create_time, order,
 * deleted) at tag level, with its own id and name.
 */
package cn.mirevo.wework.sdk.entity.external.croptag;

import com.fasterxml.jackson.annotation.JsonAlias;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 企业客户标签组
 */
@Data
public class CorpTagGroup implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 标签组id
     */
    @JsonAlias("group_id")
    private String groupId;
    /**
     * 标签组名称
     */
    @JsonAlias("group_name")
    private String groupName;
    /**
     * 标签组创建时间
     */
    @JsonAlias("create_time")
    private Long createTime;
    /**
     * 标签组排序的次序值
     */
    private Integer order;
    /**
     * 标签组是否已经被删除
     */
    private Boolean deleted;
    /**
     * 标签组内的标签列表
     */
    private List<Tag> tag;

    /**
     * 标签
     */
    @Data
    public static class Tag implements Serializable {
        private static final long serialVersionUID = 1L;
        private String id;
        private String name;
        @JsonAlias("create_time")
        private Long createTime;
        private Integer order;
        private Boolean deleted;
    }
}

/*
 * One member who added an external contact, with that member's remark, description, tags and
 * adding details. userid, createtime, remark_corp_name, remark_mobiles, oper_userid and add_way
 * are mapped on reading through @JsonAlias. createTime stays a raw Long and addWay an Integer
 * code, with no conversion here. The nested Tag holds one tag's group name, name, id and type.
 */
package cn.mirevo.wework.sdk.entity.external.contact;

import com.fasterxml.jackson.annotation.JsonAlias;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 添加了此外部联系人的企业成员
 */
@Data
public class FollowUser implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 添加了此外部联系人的企业成员userid
     */
    @JsonAlias("userid")
    private String userId;
    /**
     * 该成员对此外部联系人的备注
     */
    private String remark;
    /**
     * 该成员对此外部联系人的描述
     */
    private String description;
    /**
     * 该成员添加此外部联系人的时间
     */
    @JsonAlias("createtime")
    private Long createTime;
    /**
     * 该成员对此外部联系人打的标签
     */
    private List<Tag> tags;
    /**
     * 该成员对此客户备注的企业名称
     */
    @JsonAlias("remark_corp_name")
    private String remarkCorpName;
    /**
     * 该成员对此客户备注的手机号码
     */
    @JsonAlias("remark_mobiles")
    private List<String> remarkMobiles;
    /**
     * 发起添加的userid
     */
    @JsonAlias("oper_userid")
    private String operUserId;
    /**
     * 该成员添加此客户的来源
     */
    @JsonAlias("add_way")
    private Integer addWay;
    /**
     * 企业自定义的state参数
     */
    private String state;

    /**
     * 标签
     */
    @Data
    public static class Tag implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * group_name, tag_name and tag_id are read through aliases and written back in camelCase.
         */
        @JsonAlias("group_name")
        private String groupName;
        @JsonAlias("tag_name")
        private String tagName;
        @JsonAlias("tag_id")
        private String tagId;
        /**
         * 标签类型, 1-企业设置，2-用户自定义，3-规则组标签
         */
        private Integer type;
    }
}

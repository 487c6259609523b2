/*
 * Jackson target for one customer group's details. Top-level keys chat_id, create_time,
 * member_list, admin_list and member_version are read through @JsonAlias. Member entries describe
 * each participant, including when and how they joined and who invited them. UserRef is a bare
 * userid wrapper, reused for the invitor and for the admin list entries.
 */
package cn.mirevo.wework.sdk.entity.external.groupchat;

import com.fasterxml.jackson.annotation.JsonAlias;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 客户群详情
 */
@Data
public class ChatDetailInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 客户群ID
     */
    @JsonAlias("chat_id")
    private String chatId;
    /**
     * 群名
     */
    private String name;
    /**
     * 群主ID
     */
    private String owner;
    /**
     * 群的创建时间
     */
    @JsonAlias("create_time")
    private Long createTime;
    /**
     * 群公告
     */
    private String notice;
    /**
     * 群成员列表
     */
    @JsonAlias("member_list")
    private List<Member> memberList;
    /**
     * 群管理员列表
     */
    @JsonAlias("admin_list")
    private List<UserRef> adminList;
    /**
     * 当前群成员版本号
     */
    @JsonAlias("member_version")
    private String memberVersion;

    /**
     * 群成员
     */
    @Data
    public static class Member implements Serializable {
        private static final long serialVersionUID = 1L;
        @JsonAlias("userid")
        private String userId;
        /**
         * 成员类型，1-企业成员，2-外部联系人
         */
        private Integer type;
        @JsonAlias("unionid")
        private String unionId;
        /**
         * join_time stays a raw Long and join_scene an Integer code; neither is converted here.
         */
        @JsonAlias("join_time")
        private Long joinTime;
        @JsonAlias("join_scene")
        private Integer joinScene;
        /**
         * Typed as UserRef, so the JSON must give invitor as an object with a userid key, not a
         * plain string.
         */
        private UserRef invitor;
        @JsonAlias("group_nickname")
        private String groupNickname;
        private String name;
        private String state;
    }

    /**
     * 邀请者、群管理员
     */
    @Data
    public static class UserRef implements Serializable {
        private static final long serialVersionUID = 1L;
        @JsonAlias("userid")
        private String userId;
    }
}

/*
 * One member DTO serves reading, creating and updating. @JsonProperty fixes the snake_case keys in
 * both directions. NON_NULL omits null fields when writing, so an update body carries only what
 * was set. The inherited errCode and errMsg fall under the same rule: a freshly built request
 * leaves them null, so they are not written.
 */
package cn.mirevo.wework.sdk.entity.contact.user;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 成员详情（读取、创建、更新成员共用）
 */
@Data
@EqualsAndHashCode(callSuper = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class UserInfo extends ErrorCode {

    private static final long serialVersionUID = 1L;

    /**
     * 成员UserID
     */
    @JsonProperty("userid")
    private String userId;

    private String name;

    private String alias;

    private String mobile;

    /**
     * 所属部门id列表
     */
    private List<Integer> department;

    /**
     * 部门内的排序值
     */
    private List<Integer> order;

    private String position;

    /**
     * 性别：0未定义 1男 2女
     */
    private String gender;

    private String email;

    private String telephone;

    /**
     * 在所在的部门内是否为部门负责人
     */
    @JsonProperty("is_leader_in_dept")
    private List<Integer> isLeaderInDept;

    @JsonProperty("direct_leader")
    private List<String> directLeader;

    private String avatar;

    /**
     * 激活状态：1已激活 2已禁用 4未激活 5退出企业
     */
    private Integer status;

    /**
     * main_department holds a single department id, unlike the department list.
     */
    @JsonProperty("main_department")
    private Integer mainDepartment;

    @JsonProperty("open_userid")
    private String openUserId;
}

/*
 * Lightweight member entry for department member lists. userid and open_userid are renamed with
 * @JsonProperty in both directions, department holds a list of department ids, and unknown keys
 * are skipped on reading. Unlike UserInfo, it has no ErrorCode fields.
 */
package cn.mirevo.wework.sdk.entity.contact.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 部门成员（简单信息）
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserSimpleInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 成员UserID
     */
    @JsonProperty("userid")
    private String userId;

    /**
     * 成员名称
     */
    private String name;

    /**
     * 成员所属部门
     */
    private List<Integer> department;

    /**
     * 全局唯一id
     */
    @JsonProperty("open_userid")
    private String openUserId;
}

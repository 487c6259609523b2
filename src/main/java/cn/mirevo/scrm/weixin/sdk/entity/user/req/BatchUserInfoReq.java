/*
 * Request body that lists the users to look up, each by open id and language. Jackson writes the
 * list under user_list, and each entry writes openid and lang. The outer class has no @Data, so
 * its list accessors are written by hand.
 */
package cn.mirevo.scrm.weixin.sdk.entity.user.req;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

import java.io.Serializable;
import java.util.List;

/**
 * 批量获取用户基本信息详情
 */
@ToString
@EqualsAndHashCode
public class BatchUserInfoReq implements Serializable {
    private static final long serialVersionUID = -7890012576413671526L;

    /**
     * Each UserInfoReq is created through an enclosing BatchUserInfoReq, for example req.new
     * UserInfoReq(openId), because it is a non-static inner class.
     */
    @Data
    @ToString
    @EqualsAndHashCode
    @NoArgsConstructor
    public class UserInfoReq implements Serializable {
        private static final long serialVersionUID = 1130447530174046391L;

        @JsonProperty(value = "openid")
        private String openId;
        /**
         * With no annotation, this field is written under the JSON key lang.
         */
        private String lang;

        public UserInfoReq(String openId) {
            this.openId = openId;
        }
    }

    /**
     * 待查询的用户列表
     */
    @JsonProperty(value = "user_list")
    private List<UserInfoReq> userList;

    public List<UserInfoReq> getUserList() {
        return userList;
    }

    /**
     * The annotation on the setter repeats the field's key, so reading and writing both use
     * user_list.
     */
    @JsonProperty(value = "user_list")
    public void setUserList(final List<UserInfoReq> userList) {
        this.userList = userList;
    }
}

/*
 * A logged-in user. userid and open_userid are accepted on read through JsonAlias, while name and
 * avatar match their keys directly.
 */
package cn.mirevo.wework.sdk.entity.provider;

import com.fasterxml.jackson.annotation.JsonAlias;

import java.io.Serializable;

import lombok.Data;

/**
 * 登录用户信息
 */
@Data
public class UserInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonAlias("userid")
    private String userId;

    @JsonAlias("open_userid")
    private String openUserId;

    private String name;

    private String avatar;
}

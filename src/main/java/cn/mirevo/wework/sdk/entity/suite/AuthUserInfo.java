/*
 * Details of the admin who granted authorisation. userid and open_userid are read through
 * JsonAlias, and name and avatar keep their Java names.
 */
package cn.mirevo.wework.sdk.entity.suite;

import com.fasterxml.jackson.annotation.JsonAlias;

import java.io.Serializable;

import lombok.Data;

/**
 * 授权管理员的信息
 */
@Data
public class AuthUserInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonAlias("userid")
    private String userId;

    @JsonAlias("open_userid")
    private String openUserId;

    private String name;

    private String avatar;
}

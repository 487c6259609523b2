/*
 * An app whose visible range the logged-in admin can set. agentid and auth_type are read through
 * JsonAlias into boxed Integers, which stay null when the key is absent.
 */
package cn.mirevo.wework.sdk.entity.provider;

import com.fasterxml.jackson.annotation.JsonAlias;

import java.io.Serializable;

import lombok.Data;

/**
 * 登录管理员可设置可见范围的应用
 */
@Data
public class Agent implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonAlias("agentid")
    private Integer agentId;

    // 该管理员对应用的权限：0-管理权限，1-使用权限
    @JsonAlias("auth_type")
    private Integer authType;
}

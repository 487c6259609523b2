/*
 * Adds the member's corpid to UserDetail for third-party apps. Reading accepts the key corpid
 * through JsonAlias, and equals also compares every inherited field.
 */
package cn.mirevo.wework.sdk.entity.oauth2;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 第三方应用使用user_ticket获取的成员敏感信息
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class Userdetail3rd extends UserDetail {
    private static final long serialVersionUID = 1L;

    // 用户所属企业的corpid
    @JsonAlias("corpid")
    private String corpId;
}

/*
 * Result of the mini-program login check: the corpid, userid and session_key it returns. JsonAlias
 * adds those lowercase keys on read, and the camelCase field names are still accepted too.
 */
package cn.mirevo.wework.sdk.entity.miniprogram;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 小程序登录校验结果
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class Jscode2sessionResp extends ErrorCode {
    private static final long serialVersionUID = 1L;

    @JsonAlias("corpid")
    private String corpId;

    @JsonAlias("userid")
    private String userId;

    @JsonAlias("session_key")
    private String sessionKey;
}

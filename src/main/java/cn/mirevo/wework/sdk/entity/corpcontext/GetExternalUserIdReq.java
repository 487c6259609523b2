/*
 * Request body for looking up an external_userid. openid, unionid and corpid are written under
 * those keys, and NON_NULL leaves out whichever is null, so only the ids the caller set are sent.
 */
package cn.mirevo.wework.sdk.entity.corpcontext;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 通过unionid和openid查询external_userid的参数
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetExternalUserIdReq implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("openid")
    private String openId;

    @JsonProperty("unionid")
    private String unionId;

    @JsonProperty("corpid")
    private String corpId;
}

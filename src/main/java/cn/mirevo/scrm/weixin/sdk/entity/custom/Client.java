/*
 * One session of a customer-service agent, identifying the fan's openid and when the session was
 * accepted.
 */
package cn.mirevo.scrm.weixin.sdk.entity.custom;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 客服的会话客户
 */
@Data
public class Client implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 粉丝的openid
     */
    @JsonProperty("openid")
    private String openId;

    /**
     * 会话接入的时间
     */
    @JsonProperty("createtime")
    private long createTime;
}

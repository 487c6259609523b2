/*
 * Customer-service account details mapped from kf_-prefixed JSON names. The nickname field reads
 * either nickname or kf_nick on input but is always written out as nickname.
 */
package cn.mirevo.scrm.weixin.sdk.entity.custom;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 客服账号信息
 */
@Data
public class CustomAccount implements Serializable {

    /**
     * Fields not annotated with a JSON name would fall back to their Java names, but every field
     * here is mapped explicitly.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 完整客服账号，格式为：账号前缀@公众号微信号
     */
    @JsonProperty("kf_account")
    private String account;

    /**
     * 客服昵称
     */
    @JsonProperty("nickname")
    @JsonAlias("kf_nick")
    private String nickname;

    /**
     * 客服编号
     */
    @JsonProperty("kf_id")
    private String id;

    /**
     * 客服头像
     */
    @JsonProperty("kf_headimgurl")
    private String headImgUrl;

    /**
     * 客服绑定的微信号
     */
    @JsonProperty("kf_wx")
    private String wx;
}

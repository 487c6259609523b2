/*
 * Reception state of one online customer-service agent, mapped from the kf_online_list entries of
 * the online-list response.
 */
package cn.mirevo.scrm.weixin.sdk.entity.custom;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 在线客服接待信息
 */
@Data
public class OnlineCustomAccount implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 完整客服账号
     */
    @JsonProperty("kf_account")
    private String account;

    /**
     * 客服在线状态，1：web 在线
     */
    @JsonProperty("status")
    private Integer status;

    /**
     * 客服编号
     */
    @JsonProperty("kf_id")
    private String id;

    /**
     * 客服当前正在接待的会话数
     */
    @JsonProperty("accepted_case")
    private Integer acceptedCase;
}

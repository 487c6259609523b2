/*
 * Carries the request body for looking up one member's activation details, naming the corp by
 * corpid and the member by userid.
 */
package cn.mirevo.wework.sdk.entity.license.account;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 获取成员的激活详情-请求
 */
@Data
public class GetActiveInfoByUserReq implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 企业corpid
     */
    @JsonProperty("corpid")
    private String corpId;

    /**
     * 待查询的企业成员userid
     */
    @JsonProperty("userid")
    private String userId;
}

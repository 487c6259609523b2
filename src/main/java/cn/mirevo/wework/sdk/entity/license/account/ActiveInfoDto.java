/*
 * Describes one activation code in detail: its type, status, bound member, creation, first
 * activation and expiry times, plus nested merge and share records. status runs from 1 to 6, so a
 * code with status 3 has expired and one with 6 has gone to a downstream corp. JsonProperty names
 * every field, and the nested records sit under merge_info and share_info.
 */
package cn.mirevo.wework.sdk.entity.license.account;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 激活码详情
 */
@Data
public class ActiveInfoDto implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 帐号激活码
     */
    @JsonProperty("active_code")
    private String activeCode;

    /**
     * 帐号类型：1:基础帐号，2:互通帐号
     */
    @JsonProperty("type")
    private Integer type;

    /**
     * 帐号状态：1:未绑定 2:已绑定且有效 3:已过期 4:待转移 5:已合并 6:已分配给下游
     */
    @JsonProperty("status")
    private Integer status;

    /**
     * 帐号绑定激活的企业成员userid
     */
    @JsonProperty("userid")
    private String userId;

    /**
     * 创建时间，订单支付成功后立即创建
     */
    @JsonProperty("create_time")
    private Long createTime;

    /**
     * 首次激活绑定用户的时间
     */
    @JsonProperty("active_time")
    private Long activeTime;

    /**
     * 过期时间
     */
    @JsonProperty("expire_time")
    private Long expireTime;

    /**
     * 合并信息
     */
    @JsonProperty("merge_info")
    private MergeInfoDto mergeInfo;

    /**
     * 分配信息
     */
    @JsonProperty("share_info")
    private ShareInfoDto shareInfo;
}

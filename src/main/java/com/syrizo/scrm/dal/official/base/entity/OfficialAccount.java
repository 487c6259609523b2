/*
 * Row of the official_account table for an authorised official account. It holds the appId, the
 * authorisation flag, the access and refresh tokens, the access token's expiry Date and the time
 * the row was last updated.
 */
package com.syrizo.scrm.dal.official.base.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;

import javax.persistence.Column;

import lombok.Data;

/**
 * 授权的公众号
 */
@Data
@TableName("official_account")
public class OfficialAccount {

    /**
     * IdType.AUTO leaves the id to the database's auto-increment, so the id is null before insert
     * and is filled in afterwards.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /**
     * 公众号appId
     */
    @Column(name = "app_id")
    private String appId;

    /**
     * 授权状态：0 已取消授权，1 已授权
     */
    @Column(name = "auth_status")
    private Integer authStatus;

    /**
     * authorizer_access_token
     */
    @Column(name = "access_token")
    private String accessToken;

    /**
     * authorizer_refresh_token
     */
    @Column(name = "refresh_token")
    private String refreshToken;

    /**
     * authorizer_access_token过期时间
     */
    @Column(name = "token_expire_time")
    private Date tokenExpireTime;

    /**
     * 更新时间
     */
    @Column(name = "update_time")
    private Date updateTime;
}

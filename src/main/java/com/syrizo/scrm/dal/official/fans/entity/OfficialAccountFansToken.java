/*
 * Row of official_account_fans_token: one fan's web-authorisation access and refresh tokens for an
 * official account, identified by appId and openId, with the access token's expiry and an update
 * time.
 */
package com.syrizo.scrm.dal.official.fans.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;

import javax.persistence.Column;

import lombok.Data;

/**
 * 公众号粉丝网页授权token
 */
@Data
@TableName("official_account_fans_token")
public class OfficialAccountFansToken {

    /**
     * The database assigns the id, so a new record has a null id until it is inserted.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /**
     * 公众号appId
     */
    @Column(name = "app_id")
    private String appId;

    /**
     * 粉丝openId
     */
    @Column(name = "open_id")
    private String openId;

    /**
     * 网页授权access_token
     */
    @Column(name = "access_token")
    private String accessToken;

    /**
     * 网页授权refresh_token
     */
    @Column(name = "refresh_token")
    private String refreshToken;

    /**
     * access_token过期时间
     */
    @Column(name = "token_expire_time")
    private Date tokenExpireTime;

    /**
     * 更新时间
     */
    @Column(name = "update_time")
    private Date updateTime;
}

/*
 * Row of platform_info for an open-platform component. It holds the appId, the pushed verify
 * ticket, the component access token and the jsapi ticket, and each token has its own expiry Date.
 */
package com.syrizo.scrm.dal.official.base.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;

import javax.persistence.Column;

import lombok.Data;

/**
 * 第三方平台（开放平台）信息
 */
@Data
@TableName("platform_info")
public class PlatformInfo {

    /**
     * IdType.AUTO lets the database assign the id on insert. Set the id yourself only for rows
     * that already exist.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /**
     * 第三方平台appId
     */
    @Column(name = "app_id")
    private String appId;

    /**
     * 微信推送的component_verify_ticket
     */
    @Column(name = "verify_ticket")
    private String verifyTicket;

    /**
     * component_access_token
     */
    @Column(name = "access_token")
    private String accessToken;

    /**
     * component_access_token过期时间
     */
    @Column(name = "token_expire_time")
    private Date tokenExpireTime;

    /**
     * jsapi_ticket
     */
    @Column(name = "jsapi_ticket")
    private String jsapiTicket;

    /**
     * jsapi_ticket过期时间
     */
    @Column(name = "jsapi_ticket_expire_time")
    private Date jsapiTicketExpireTime;

    /**
     * 更新时间
     */
    @Column(name = "update_time")
    private Date updateTime;
}

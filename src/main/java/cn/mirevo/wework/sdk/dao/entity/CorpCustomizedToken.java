/*
 * Holds one row of the corp_customized_token table as a plain data object: authorization details
 * for a corp and its suite or agent, the access token, jsapi and agent tickets each paired with
 * its own expiry date, callback token and aesKey, and status and lifecycle timestamps. Lombok
 * generates the accessors, equals, hashCode, toString, a builder and both constructors. Most
 * fields name their column through the javax.persistence annotation. num, token and state carry no
 * column annotation and rely on the field name under default mapping.
 */
package cn.mirevo.wework.sdk.dao.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;

import javax.persistence.Column;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
@TableName("corp_customized_token")
public class CorpCustomizedToken {

    /**
     * IdType.AUTO hands key generation to the database's auto-increment column, so a newly built
     * row should leave id null before insert.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /**
     * 序号
     */
    private String num;

    /**
     * 业务id
     */
    @Column(name = "biz_id")
    private Long bizId;

    /**
     * 企业corpId
     */
    @Column(name = "corp_id")
    private String corpId;

    /**
     * 授权企业corpId
     */
    @Column(name = "auth_corp_id")
    private String authCorpId;

    /**
     * 应用suiteId
     */
    @Column(name = "suite_id")
    private String suiteId;

    /**
     * 应用agentId
     */
    @Column(name = "agent_id")
    private Integer agentId;

    /**
     * 永久授权码
     */
    @Column(name = "permanent_code")
    private String permanentCode;

    /**
     * 应用accessToken
     */
    @Column(name = "access_token")
    private String accessToken;

    /**
     * accessToken过期时间
     */
    @Column(name = "expire_time")
    private Date expireTime;

    /**
     * 应用jsapi_ticket
     */
    @Column(name = "jsapi_ticket")
    private String jsapiTicket;

    /**
     * jsapi_ticket过期时间
     */
    @Column(name = "jsapi_ticket_expire_time")
    private Date jsapiTicketExpireTime;

    /**
     * 应用agent_ticket
     */
    @Column(name = "agent_ticket")
    private String agentTicket;

    /**
     * agent_ticket过期时间
     */
    @Column(name = "agent_ticket_expire_time")
    private Date agentTicketExpireTime;

    /**
     * 应用token
     */
    private String token;

    /**
     * 应用aesKey
     */
    @Column(name = "aes_key")
    private String aesKey;

    /**
     * 状态
     */
    private String state;

    /**
     * 开发状态
     */
    @Column(name = "dev_status")
    private Integer devStatus;

    /**
     * 是否已授权
     */
    @Column(name = "is_auth")
    private Integer isAuth;

    /**
     * 授权时间
     */
    @Column(name = "auth_time")
    private Date authTime;

    /**
     * 取消授权时间
     */
    @Column(name = "deauth_time")
    private Date deauthTime;

    /**
     * 创建时间
     */
    @Column(name = "create_time")
    private Date createTime;

    /**
     * 更新时间
     */
    @Column(name = "update_time")
    private Date updateTime;
}

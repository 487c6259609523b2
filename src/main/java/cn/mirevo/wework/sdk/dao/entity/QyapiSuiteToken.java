/*
 * Persistence entity for one row of the qyapi_suite_token table, holding a suite's id, secret,
 * latest ticket, cached access token with its expiry and timestamps; Lombok generates accessors, a
 * builder and both constructors.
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

/**
 * 企业微信套件 token 存储
 *
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("qyapi_suite_token")
public class QyapiSuiteToken {
    /**
     * The database assigns this id on insert (IdType.AUTO), so leave it null when building a new
     * row.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    @Column(name = "suite_id")
    private String suiteId;

    @Column(name = "suite_secret")
    private String suiteSecret;

    @Column(name = "suite_ticket")
    private String suiteTicket;

    /**
     * 最后更新ticket的时间
     */
    @Column(name = "suite_ticket_update_time")
    private Date suiteTicketUpdateTime;

    @Column(name = "access_token")
    private String accessToken;

    @Column(name = "access_token_expire_time")
    private Date accessTokenExpireTime;

    private String token;

    @Column(name = "aes_key")
    private String aesKey;

    @Column(name = "create_time")
    private Date createTime;

    @Column(name = "update_time")
    private Date updateTime;

}

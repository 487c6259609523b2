/*
 * MyBatis-Plus entity for the qyapi_provider_token table. Each row stores a provider corp's
 * secret, its access token with an expiry time, a token and AES key pair, and create and update
 * times. Lombok supplies a builder, constructors and accessors; the id is assigned by the database
 * on insert.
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
 * 企业微信服务商 token 存储
 *
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("qyapi_provider_token")
public class QyapiProviderToken {
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /**
     * 服务商corpId
     */
    @Column(name = "corp_id")
    private String corpId;

    @Column(name = "provider_secret")
    private String providerSecret;

    @Column(name = "access_token")
    private String accessToken;

    /**
     * Stored as java.util.Date, so compare it with the current time to judge whether the access
     * token is still valid.
     */
    @Column(name = "expire_time")
    private Date expireTime;

    private String token;

    @Column(name = "aes_key")
    private String aesKey;

    @Column(name = "create_time")
    private Date createTime;

    @Column(name = "update_time")
    private Date updateTime;

}

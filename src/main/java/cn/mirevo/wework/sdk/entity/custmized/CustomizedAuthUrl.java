/*
 * Response binding qrcode_url and expires_in to qrcodeUrl and expiresIn through @JsonAlias. It
 * also carries the inherited errCode and errMsg, which equals and hashCode compare.
 */
package cn.mirevo.wework.sdk.entity.custmized;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 代开发授权链接
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class CustomizedAuthUrl extends ErrorCode {
    private static final long serialVersionUID = 1L;

    /**
     * 可用来生成二维码的授权url
     */
    @JsonAlias("qrcode_url")
    private String qrcodeUrl;

    /**
     * 有效期（秒）
     */
    @JsonAlias("expires_in")
    private Long expiresIn;
}

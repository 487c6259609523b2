/*
 * Values for configuring JS-SDK permission checks: app id, nonce, timestamp, signature and the
 * signed url. No Jackson annotations are present, so JSON keys are the field names as written, for
 * example nonceStr.
 */
package cn.mirevo.scrm.weixin.sdk.entity.jssdk;

import java.io.Serializable;

import lombok.Data;

/**
 * wx.config接口注入权限验证配置
 */
@Data
public class UrlSignature implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 公众号的唯一标识
     */
    private String appId;

    /**
     * 生成签名的随机串
     */
    private String nonceStr;

    /**
     * 生成签名的时间戳
     */
    private String timestamp;

    /**
     * 签名
     */
    private String signature;

    /**
     * 被签名的url
     */
    private String url;
}

/*
 * Holds a JS-SDK signature result: the nonce string and timestamp with the signature.
 */
package cn.mirevo.wework.sdk.entity.jssdk;

import java.io.Serializable;

import lombok.Data;

/**
 * JS-SDK 签名结果
 */
@Data
public class JsSignResp implements Serializable {
    private static final long serialVersionUID = 1L;

    private String nonceStr;

    private String timestamp;

    private String signature;
}

/*
 * Holds the inputs to a JS-SDK signature: page url, nonce string and timestamp.
 */
package cn.mirevo.wework.sdk.entity.jssdk;

import java.io.Serializable;

import lombok.Data;

/**
 * JS-SDK 签名材料
 */
@Data
public class JsSignReq implements Serializable {
    private static final long serialVersionUID = 1L;

    private String url;

    private String nonceStr;

    private String timestamp;
}

/*
 * Holds shared constants; the private constructor blocks instantiation.
 */
package cn.mirevo.wework.sdk.common.utils;

/**
 * SDK 常量
 */
public final class SdkConst {

    /**
     * 企业微信错误码：接口调用超过限制（频率过快），可重试
     */
    public static final Integer FREQUENTLY = 45009;

    private SdkConst() {
    }
}

/*
 * OAuth scope constants, each paired with the scope string that getValue() returns.
 */
package cn.mirevo.scrm.weixin.sdk.enums;

public enum WxOAuthScope {
    SNSAPI_BASE("snsapi_base"),
    SNSAPI_LOGIN("snsapi_login"),
    SNSAPI_USERINFO("snsapi_userinfo");

    private String value;

    private WxOAuthScope(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

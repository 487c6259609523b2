/*
 * Fluent builder for ChatApi. Each setter records a value and returns the builder so calls can
 * chain. build passes corpId and secret to the constructor, then applies the proxy, password and
 * timeout through setters.
 */
package cn.mirevo.wework.sdk.api.chat;

/**
 * ChatApi构造器
 */
public class ChatApiBuilder {
    private String corpId;
    private String secret;
    private String proxy;
    private String passwd;
    /**
     * Default used when timeout is never called. Its unit is decided by ChatApi.
     */
    private int timeout = 5;

    public ChatApiBuilder corpId(String corpId) {
        this.corpId = corpId;
        return this;
    }

    public ChatApiBuilder secret(String secret) {
        this.secret = secret;
        return this;
    }

    public ChatApiBuilder proxy(String proxy) {
        this.proxy = proxy;
        return this;
    }

    public ChatApiBuilder passwd(String passwd) {
        this.passwd = passwd;
        return this;
    }

    public ChatApiBuilder timeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    /**
     * 创建并初始化ChatApi
     */
    public ChatApi build() {
        // Unset string fields reach ChatApi as null. build can be called again to make another
        // instance from the same settings.
        ChatApi api = new ChatApi(corpId, secret);
        api.setProxy(proxy);
        api.setPasswd(passwd);
        api.setTimeout(timeout);
        return api;
    }
}

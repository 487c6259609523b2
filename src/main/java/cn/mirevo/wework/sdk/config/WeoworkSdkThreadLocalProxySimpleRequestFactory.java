/*
 * Opens each HTTP connection of Spring's simple request factory through the proxy read from
 * ServiceContext.getContext() at that moment, instead of one fixed proxy.
 */
package cn.mirevo.wework.sdk.config;

import cn.mirevo.wework.sdk.common.ServiceContext;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;

import lombok.extern.slf4j.Slf4j;
import org.springframework.http.client.SimpleClientHttpRequestFactory;
import org.springframework.lang.Nullable;

/**
 * 多线程多服务共存，代理执行模式（线程本地代理）
 */
@Slf4j
public class WeoworkSdkThreadLocalProxySimpleRequestFactory extends SimpleClientHttpRequestFactory {
    @Override
    protected HttpURLConnection openConnection(URL url, @Nullable Proxy proxy) throws IOException {
        // The proxy argument is ignored; on every call, the proxy held by the context replaces it.
        return super.openConnection(url, ServiceContext.getContext().getProxy());
    }
}

package cn.mirevo.wework.sdk.config;

import cn.mirevo.wework.sdk.common.ServiceContext;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.client.SimpleClientHttpRequestFactory;
import org.springframework.lang.Nullable;

/**
 * Lets each thread pick its proxy through ServiceContext. A null proxy in the context opens a
 * direct connection.
 */
public class ThreadLocalProxySimpleRequestFactory extends SimpleClientHttpRequestFactory {
    private static final Logger logger = LoggerFactory.getLogger(ThreadLocalProxySimpleRequestFactory.class);

    // The given proxy is ignored; the one held by the current thread's context is used instead.
    @Override
    protected HttpURLConnection openConnection(URL url, @Nullable Proxy proxy) throws IOException {
        return super.openConnection(url, ServiceContext.getContext().getProxy());
    }
}

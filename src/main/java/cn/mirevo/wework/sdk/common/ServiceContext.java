/*
 * Keeps per-thread request data (trace id, request id and proxy) in a ThreadLocal that creates an
 * empty context on first access.
 */
package cn.mirevo.wework.sdk.common;

import java.net.Proxy;

import lombok.Getter;
import lombok.Setter;

/**
 * 企业微信服务上下文
 * 说明：本类采用线程副本方式存放并传递对象
 */
@Getter
@Setter
public final class ServiceContext {

    /**
     * 追踪Id，一个交互操作可能产生多次服务请求，如（外部发起请求、跨系统调用、微服务相互调用...）
     */
    private String traceId;

    /**
     * 请求Id，服务发送http/https请求
     */
    private String requestId;

    /**
     * 代理
     */
    private Proxy proxy;

    /**
     * Because of withInitial, getContext never returns null; a thread's first call yields a
     * context whose fields are all null.
     */
    private static final ThreadLocal<ServiceContext> LOCAL = ThreadLocal.withInitial(ServiceContext::new);

    private ServiceContext() {
    }

    /**
     * 获取上下文
     *
     * @return 当前上下文
     */
    public static ServiceContext getContext() {
        return LOCAL.get();
    }

    /**
     * 移除上下文
     */
    public static void removeContext() {
        // Pooled threads keep their context between tasks until this runs, so a later task could
        // read an earlier request id.
        LOCAL.remove();
    }

}

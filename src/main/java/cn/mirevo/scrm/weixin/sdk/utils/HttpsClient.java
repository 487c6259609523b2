/*
 * Thin subclass that exposes HttpClient's download and request under public names, making the
 * protected request callable from outside. It adds no behaviour of its own, so an https URL gets
 * whatever TLS handling HttpURLConnection provides by default.
 */
package cn.mirevo.scrm.weixin.sdk.utils;

import cn.mirevo.scrm.weixin.sdk.entity.HttpResponse;
import cn.mirevo.scrm.weixin.sdk.entity.media.Attachment;

import java.io.IOException;

/**
 * 请求微信HTTPS接口：下载素材、发送JSON请求（返回内容可能是JSON，也可能是文件流）
 */
public class HttpsClient extends HttpClient {

    /**
     * GET下载素材
     */
    public Attachment downloadHttps(String url) throws IOException {
        return download(url);
    }

    /**
     * POST JSON请求，返回响应头和内容
     */
    public HttpResponse requestHttps(String url, String json) throws IOException {
        return request(url, json);
    }
}

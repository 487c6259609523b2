/*
 * Minimal HTTP helper over HttpURLConnection. request sends a GET, or a POST when JSON is given,
 * and buffers the whole response body in memory along with the headers. download calls request and
 * copies the type, length, file name and stream into an Attachment. When the body looks like JSON
 * or text, download also parses it for errcode and errmsg and then rewinds the stream so the
 * caller still reads the body from the start.
 */
package cn.mirevo.scrm.weixin.sdk.utils;

import cn.mirevo.scrm.weixin.sdk.entity.HttpResponse;
import cn.mirevo.scrm.weixin.sdk.entity.media.Attachment;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.IOUtils;

/**
 * 简单的HTTP请求：下载文件、发送JSON请求，响应内容读入内存
 */
public class HttpClient {

    /**
     * Used for both the connect and read timeouts, in milliseconds: 30 seconds each.
     */
    private static final int TIMEOUT = 30000;

    /**
     * GET下载文件；返回的是JSON时解析其中的错误码
     */
    public Attachment download(String url) throws IOException {
        // A null body makes this a GET.
        HttpResponse response = request(url, null);
        Attachment attachment = new Attachment();
        attachment.setContentType(response.getContentType());
        attachment.setContentLength(response.getContentLength());
        attachment.setFileName(fileName(response.getContentDisposition()));
        attachment.setInputStream(response.getInputStream());
        String type = response.getContentType();
        // Only JSON or plain-text bodies are parsed, so a binary file skips parsing. contains is
        // used so a type with a charset suffix, such as application/json;charset=UTF-8, still
        // matches.
        if (type != null && (type.contains("application/json") || type.contains("text/plain"))) {
            JsonNode node = new ObjectMapper().readTree(response.getInputStream());
            // Rewinds the buffered body that readTree has just consumed, so later reads of the
            // response stream start at the first byte. The reset works because request wraps the
            // body in a ByteArrayInputStream, which resets to position 0.
            response.getInputStream().reset();
            // Only a body with an errcode key sets the error fields. errmsg goes through path and
            // asText(null), so an absent errmsg gives null rather than an exception.
            if (node != null && node.has("errcode")) {
                attachment.setErrCode(node.get("errcode").asInt());
                attachment.setErrMsg(node.path("errmsg").asText(null));
            }
        }
        return attachment;
    }

    /**
     * 发送请求，json为null时GET，否则POST该JSON
     */
    protected HttpResponse request(String url, String json) throws IOException {
        // openConnection does not connect yet, so both timeouts take effect because they are set
        // before the first I/O call.
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(TIMEOUT);
        conn.setReadTimeout(TIMEOUT);
        try {
            // A null json keeps the default GET. Any other value, even an empty string, switches
            // to POST with a UTF-8 JSON body.
            if (json != null) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
                // try-with-resources closes the output stream, which completes the request body
                // before the response code is read.
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            // For status 400 and above, getInputStream throws, so the error stream is read
            // instead. getErrorStream can return null when there is no body, and that case becomes
            // an empty array below.
            InputStream in = conn.getResponseCode() >= 400 ? conn.getErrorStream() : conn.getInputStream();
            byte[] body = in == null ? new byte[0] : IOUtils.toByteArray(in);
            HttpResponse response = new HttpResponse();
            response.setContentType(conn.getContentType());
            response.setContentLength(conn.getHeaderField("Content-Length"));
            response.setContentDisposition(conn.getHeaderField("Content-Disposition"));
            response.setHeaders(conn.getHeaderFields());
            // The body is fully buffered here, so the stream stays readable after disconnect in
            // the finally block and supports reset in download.
            response.setInputStream(new ByteArrayInputStream(body));
            return response;
        } finally {
            // Runs on both success and failure to release the connection. The returned response
            // holds only copied headers and bytes.
            conn.disconnect();
        }
    }

    /**
     * Takes the text after the first filename=, trims it and strips every double quote. For
     * example, attachment; filename="a.jpg" gives a.jpg. A null header, or one without filename=,
     * gives null.
     */
    private static String fileName(String contentDisposition) {
        if (contentDisposition == null || !contentDisposition.contains("filename=")) {
            return null;
        }
        // 9 is the length of filename=, so the substring starts right after the equals sign.
        String name = contentDisposition.substring(contentDisposition.indexOf("filename=") + 9).trim();
        return name.replace("\"", "");
    }
}

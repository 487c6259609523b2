/*
 * Holds an HTTP response's header values, full header map and body as an in-memory byte stream,
 * with Lombok accessors.
 */
package cn.mirevo.scrm.weixin.sdk.entity;

import lombok.Data;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.Map;

@Data
public class HttpResponse {
    String        contentLength;
    String        contentType;
    String        contentDisposition;
    Map<String, List<String>> headers;
    ByteArrayInputStream inputStream;
}

package cn.mirevo.wework.sdk.response;

import lombok.Data;

/**
 * 异步调用结果，发送到 kafka.topic.wework_sdk_api_response
 */
@Data
public class ResponseBody {

    /**
     * 请求id
     */
    private String requestId;

    /**
     * 接口名 + 方法名
     */
    private String api;

    /**
     * 返回结果（JSON）
     */
    private String body;

    /**
     * 错误码
     */
    private Integer errorCode;

    /**
     * 错误信息
     */
    private String errorMsg;
}

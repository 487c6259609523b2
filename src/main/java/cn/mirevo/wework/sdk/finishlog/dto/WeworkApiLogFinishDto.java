/*
 * Carries one logged API call as a flat data record: who it was for (corp, user, contact), what
 * was invoked, the request and response text, error details, timing, retry limits and lock
 * settings, plus instance and host addresses. It has no behaviour of its own, and its fields are
 * read and written only through accessors.
 */
package cn.mirevo.wework.sdk.finishlog.dto;

import java.util.Date;

import lombok.Data;

@Data
public class WeworkApiLogFinishDto {
    /**
     * id
     */
    private Long id;
    /**
     * 请求ID
     */
    private String requestId;
    /**
     * 企微主体ID
     */
    private String corpId;
    /**
     * 企微用户userId
     */
    private String weworkUserId;
    /**
     * 客户ID
     */
    private String contactId;
    /**
     * 调用方法
     */
    private String function;
    /**
     * 优先级
     */
    private Integer priority;
    /**
     * 执行状态
     */
    private Integer status;
    /**
     * api请求内容
     */
    private String requestJson;
    /**
     * api响应
     */
    private String responseJson;
    /**
     * 接口响应的错误码
     */
    private String errorCode;
    /**
     * 调用异常信息
     */
    private String exception;
    /**
     * 执行次数
     */
    private Integer tryNum;
    /**
     * 使用接口时间
     */
    private Date invokeTime;
    /**
     * 消耗的时间
     */
    private Integer timeConsume;
    /**
     * 服务实例 IP
     */
    private String instanceIp;
    /**
     * 宿主机 IP
     */
    private String hostIp;
    /**
     * 创建时间
     */
    private Date createTime;
    /**
     * 修改时间
     */
    private Date updateTime;
    /**
     * 最大重试次数
     */
    private Integer maxRetryCount;
    /**
     * 执行锁定时间
     */
    private Integer lockMs;
    /**
     * 锁定key
     */
    private String lockKey;

}

/*
 * Maps one row of the wework_api_log table, where each row records an API call: who it concerned,
 * the request and response JSON, status, error details, timing, retry counts and lock settings.
 * Every explicit @Column name equals the camel-case field name with underscores, such as tryNum to
 * try_num. The remaining single-word fields map directly.
 */
package cn.mirevo.wework.sdk.dao.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;

import javax.persistence.Column;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@TableName("wework_api_log")
public class WeworkApiLog {
    /**
     * With IdType.AUTO the database assigns the key, so id stays null until an insert fills it in.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;
    /**
     * 请求id
     */
    @Column(name = "request_id")
    private String requestId;
    /**
     * 企业id
     */
    @Column(name = "corp_id")
    private String corpId;
    /**
     * 成员id
     */
    @Column(name = "wework_user_id")
    private String weworkUserId;
    /**
     * 客户id
     */
    @Column(name = "contact_id")
    private String contactId;
    /**
     * 方法名
     */
    private String function;
    /**
     * 优先级
     */
    private Integer priority;
    /**
     * 状态
     */
    private Integer status;
    /**
     * 请求参数
     */
    @Column(name = "request_json")
    private String requestJson;
    /**
     * 返回参数
     */
    @Column(name = "response_json")
    private String responseJson;
    /**
     * 错误码
     */
    @Column(name = "error_code")
    private String errorCode;
    /**
     * 异常信息
     */
    private String exception;
    /**
     * 已尝试次数
     */
    @Column(name = "try_num")
    private Integer tryNum;
    /**
     * 请求时间
     */
    @Column(name = "invoke_time")
    private Date invokeTime;
    /**
     * 请求耗时
     */
    @Column(name = "time_consume")
    private Integer timeConsume;
    /**
     * 实例IP
     */
    @Column(name = "instance_ip")
    private String instanceIp;
    /**
     * 主机IP
     */
    @Column(name = "host_ip")
    private String hostIp;
    /**
     * 创建时间
     */
    @Column(name = "create_time")
    private Date createTime;
    /**
     * 更新时间
     */
    @Column(name = "update_time")
    private Date updateTime;
    /**
     * 最大重试次数
     */
    @Column(name = "max_retry_count")
    private Integer maxRetryCount;
    /**
     * 执行锁定的时间
     */
    @Column(name = "lock_ms")
    private Integer lockMs;
    /**
     * 锁的key
     */
    @Column(name = "lock_key")
    private String lockKey;
}

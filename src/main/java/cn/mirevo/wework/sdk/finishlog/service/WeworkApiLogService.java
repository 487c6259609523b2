package cn.mirevo.wework.sdk.finishlog.service;

import lombok.NonNull;

/**
 * Tracks each API request by requestId: saveLog creates the record with its retry limit,
 * saveLockKey stores the lock that keeps calls in order, and the update methods mark it succeeded,
 * failed or back to INIT.
 */
public interface WeworkApiLogService {

    /**
     * 保存日志，初始化
     *
     * @param corpId 企业id
     * @param requestId 唯一标识
     * @param requestJson 请求参数
     * @param api 接口地址，方法名
     * @param maxRetryCount 最大尝试次数
     */
    void saveLog(String corpId, String requestId, String requestJson, String api, Integer maxRetryCount);

    /**
     * 更新抢锁标识，用来控制参数顺序执行
     *
     * @param requestId 请求id 唯一标识
     * @param lockKey 抢锁的标识
     * @param lockMs 抢锁毫秒数
     */
    void saveLockKey(@NonNull String requestId, @NonNull String lockKey, @NonNull Long lockMs);

    /**
     * 更新日志为执行成功
     *
     * @param requestId 请求id
     * @param invokeTime 执行时间
     */
    void updateFinishLog(String requestId, long invokeTime);

    /**
     * 更新日志状态为INIT
     *
     * @param requestId 请求id
     */
    void updateReadyStatus(String requestId);

    /**
     * 更新日志ERROR信息
     *
     * @param requestId 请求id
     * @param invokeTime 执行时间
     * @param e 异常信息
     * @param increaseRetryCount 是否增加尝试次数
     * @return
     */
    boolean saveErrorLog(String requestId, long invokeTime, Throwable e, boolean increaseRetryCount);

    /**
     * 增加重试次数
     *
     * @param requestId 请求id
     * @return
     */
    boolean increaseRetryCount(String requestId);
}

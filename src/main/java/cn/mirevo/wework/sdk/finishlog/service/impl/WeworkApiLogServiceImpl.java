/*
 * Keeps one database row per API request and moves it through its states: saveLog inserts it as
 * NOT_READY, updateReadyStatus sets INIT, and each attempt ends in updateFinishLog (FINISH) or
 * saveErrorLog (EXCEPTION). Attempts are counted in tryNum against maxRetryCount. Each finished or
 * failed attempt records its start time, elapsed milliseconds and the instance and host addresses
 * taken from InstanceAddress. saveLockKey stores a lock key and duration on the row, optionally
 * prefixed with this host's address.
 */
package cn.mirevo.wework.sdk.finishlog.service.impl;

import cn.mirevo.wework.sdk.dao.entity.WeworkApiLog;
import cn.mirevo.wework.sdk.dao.mapper.WeworkApiLogMapper;
import cn.mirevo.wework.sdk.dto.InstanceAddress;
import cn.mirevo.wework.sdk.enums.ApiLogStatus;
import cn.mirevo.wework.sdk.exception.WeworkException;
import cn.mirevo.wework.sdk.finishlog.service.WeworkApiLogService;

import java.util.Date;
import java.util.Objects;

import lombok.NonNull;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class WeworkApiLogServiceImpl implements WeworkApiLogService {

    private static final Logger log = LoggerFactory.getLogger(WeworkApiLogServiceImpl.class);

    /** 程序Ip作为锁前缀标识 ,默认开启 **/
    @Value("${lock.host.ip:true}")
    private boolean lockHostIp;

    /**
     * Prefix for lock keys when lockHostIp is on; the property has no default, so it must be set.
     */
    @Value("${host.ip}")
    private String hostIp;

    @Autowired
    private InstanceAddress instanceAddress;

    @Autowired
    private WeworkApiLogMapper weworkApiLogMapper;

    @Override
    public void saveLog(String corpId, String requestId, String requestJson, String api, Integer maxRetryCount) {
        WeworkApiLog apiLog = new WeworkApiLog();
        apiLog.setCorpId(corpId);
        apiLog.setRequestId(requestId);
        apiLog.setFunction(api);
        apiLog.setRequestJson(requestJson);
        apiLog.setPriority(0);
        apiLog.setStatus(ApiLogStatus.NOT_READY.getStatus());
        apiLog.setMaxRetryCount(maxRetryCount);
        apiLog.setCreateTime(new Date());
        apiLog.setUpdateTime(new Date());

        weworkApiLogMapper.insert(apiLog);
    }

    @Override
    public void saveLockKey(@NonNull String requestId, @NonNull String lockKey, @NonNull Long lockMs) {
        if (lockHostIp) {
            // With prefixing on, host "h1" and key "order" are stored as "h1:order", so the same
            // key from different hosts stays distinct.
            lockKey = hostIp + ":" + lockKey;
        }
        log.info("save lock, requestId={}, lockKey={}, lockMs={}", requestId, lockKey, lockMs);
        int result = weworkApiLogMapper.updateLockByRequestId(requestId, lockKey, lockMs);
        // Zero updated rows, for example an unknown requestId, is only logged and the caller is
        // not told.
        if (result == 0) {
            log.warn("LockKey did not update, requestId={}", requestId);
        }
    }

    @Override
    public void updateFinishLog(String requestId, long invokeTime) {
        WeworkApiLog apiLog = weworkApiLogMapper.queryByRequestId(requestId);
        apiLog.setStatus(ApiLogStatus.FINISH.getStatus());
        apiLog.setInvokeTime(new Date(invokeTime));
        // A successful attempt counts toward tryNum just as a failed one does.
        apiLog.setTryNum(apiLog.getTryNum() + 1);
        // Elapsed time runs from invokeTime, the attempt's start in epoch milliseconds, to now,
        // narrowed to int.
        apiLog.setTimeConsume((int) (System.currentTimeMillis() - invokeTime));
        apiLog.setInstanceIp(instanceAddress.getInstanceIp());
        apiLog.setHostIp(instanceAddress.getHostIp());
        weworkApiLogMapper.updateById(apiLog);
    }

    @Override
    public void updateReadyStatus(String requestId) {
        weworkApiLogMapper.updateStatusByRequestId(requestId, ApiLogStatus.INIT.getStatus());
    }

    @Override
    public boolean saveErrorLog(String requestId, long invokeTime, Throwable e,
                                boolean increaseRetryCount) {
        WeworkApiLog apiLog = weworkApiLogMapper.queryByRequestId(requestId);

        apiLog.setStatus(ApiLogStatus.EXCEPTION.getStatus());
        apiLog.setInvokeTime(new Date(invokeTime));
        // Code and message come from WeworkException. For any other throwable only its cause is
        // recorded, and a null e or a throwable without a cause leaves the row's earlier exception
        // text in place. Texts are cut to 60 characters, ellipsis included.
        if (e instanceof WeworkException) {
            WeworkException weworkException = (WeworkException) e;
            apiLog.setErrorCode(String.valueOf(weworkException.getErrorCode()));
            apiLog.setException(
                    StringUtils.abbreviate(weworkException.getErrorMsg(), 60));
        } else if (Objects.nonNull(e) && Objects.nonNull(e.getCause())) {
            apiLog.setException(StringUtils.abbreviate(e.getCause().toString(), 60));
        }
        if (increaseRetryCount) {
            apiLog.setTryNum(apiLog.getTryNum() + 1);
        }
        apiLog.setTimeConsume((int) (System.currentTimeMillis() - invokeTime));
        apiLog.setInstanceIp(instanceAddress.getInstanceIp());
        apiLog.setHostIp(instanceAddress.getHostIp());
        apiLog.setUpdateTime(new Date());
        weworkApiLogMapper.updateById(apiLog);

        // True only when tryNum exactly equals maxRetryCount after this update; for example, max 3
        // with tryNum 2 incremented to 3 gives true. Without the increment, the stored count alone
        // decides.
        return Objects.equals(apiLog.getTryNum(), apiLog.getMaxRetryCount());
    }

    @Override
    public boolean increaseRetryCount(String requestId) {
        WeworkApiLog apiLog = weworkApiLogMapper.queryByRequestId(requestId);
        apiLog.setTryNum(apiLog.getTryNum() + 1);
        weworkApiLogMapper.updateById(apiLog);
        // Unlike saveErrorLog, true here means attempts remain: after incrementing, tryNum 2 of
        // max 3 gives true and 3 of 3 gives false.
        return apiLog.getTryNum() < apiLog.getMaxRetryCount();
    }
}

/*
 * MyBatis-Plus mapper for WeworkApiLog rows. It adds paged reads, status updates by an id set or
 * by request id, a lookup by request id, a lock update and a count.
 */
package cn.mirevo.wework.sdk.dao.mapper;

import cn.mirevo.wework.sdk.dao.entity.WeworkApiLog;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.Collection;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface WeworkApiLogMapper extends BaseMapper<WeworkApiLog> {

    /**
     * pageSize is a boxed Integer, so a null can reach the statement.
     */
    List<WeworkApiLog> queryFinishLogs(@Param("pageSize") Integer pageSize);

    List<WeworkApiLog> queryNotRunList(@Param("pageSize") Integer pageSize);

    /**
     * The void return means the affected-row count is discarded.
     */
    void batchUpdateStatus(@Param("ids") Collection<Long> ids, @Param("status") Integer status);

    void updateStatusByRequestId(@Param("requestId") String requestId, @Param("status") Integer status);

    WeworkApiLog queryByRequestId(@Param("requestId") String requestId);

    /**
     * The int return is MyBatis's affected-row count, so 0 tells the caller no row changed.
     */
    int updateLockByRequestId(@Param("requestId") String requestId, @Param("lockKey") String lockKey,
                              @Param("lockMs") Long lockMs);

    int queryFinishLogCount();
}

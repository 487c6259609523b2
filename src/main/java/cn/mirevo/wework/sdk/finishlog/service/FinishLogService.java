/*
 * Contract for writing finished API call log records, either one record at a time or a whole list
 * in one call.
 */
package cn.mirevo.wework.sdk.finishlog.service;

import cn.mirevo.wework.sdk.finishlog.dto.WeworkApiLogFinishDto;

import java.util.List;

public interface FinishLogService {

    /**
     * 保存一条日志
     *
     * @param params
     */
    void saveFinishLog(WeworkApiLogFinishDto params);

    /**
     * 批量保存日志
     *
     * @param list
     */
    void batchSaveFinishLog(List<WeworkApiLogFinishDto> list);
}

/*
 * Response holding a result list of ExternalPendingIdDto entries, read from the JSON key result,
 * plus the inherited errCode and errMsg.
 */
package cn.mirevo.wework.sdk.entity.external.contact;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 由external_userid获取pending_id的结果
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ExternalPendingIdResp extends ErrorCode {

    private static final long serialVersionUID = 1L;

    /**
     * external_userid与pending_id对应列表
     */
    private List<ExternalPendingIdDto> result;
}

/*
 * Response for the shop opening audit status. Error fields come from ErrorCode, and Jackson reads
 * the payload from the JSON key data by field name.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.resp;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;
import cn.mirevo.scrm.weixin.sdk.entity.shop.dto.CheckAuditStatusData;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 小商店开通审核状态
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class CheckAuditStatusResp extends ErrorCode {
    private CheckAuditStatusData data;
}

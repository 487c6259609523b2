/*
 * Response body of the external contact id lookup. Extending ErrorCode lets it be passed to
 * WeworkException.isSuccess, and callSuper = false leaves inherited fields out of equality.
 */
package cn.mirevo.wework.sdk.entity.upStreamOrDownstream;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 返回客户联系人ID【当投入来源为证书客/代开发应用】
 */

@Data
@EqualsAndHashCode(callSuper = false)
public class ExternalUserInfoResp extends ErrorCode{
    private static final long serialVersionUID = 1L;

    /** 客戶列表*/
    @JsonProperty("external_userid_info")
    List<IdInfoDto> externalUserInfos;

}

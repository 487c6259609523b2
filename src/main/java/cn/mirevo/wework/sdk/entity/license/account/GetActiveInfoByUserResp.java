/*
 * Jackson-mapped response that adds an activation status and a list of per-user activation entries
 * to ErrorCode's members.
 */
package cn.mirevo.wework.sdk.entity.license.account;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * With callSuper = false, the generated equals and hashCode ignore anything inherited from
 * ErrorCode.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class GetActiveInfoByUserResp extends ErrorCode {
    private static final long serialVersionUID = 1L;

    /**
     * Kept as a boxed Integer, so it stays null when the JSON omits active_status.
     */
    @JsonProperty("active_status")
    private Integer activeStatus;

    @JsonProperty("active_info_list")
    private List<ActiveUserInfoDto> activeInfoList;

}

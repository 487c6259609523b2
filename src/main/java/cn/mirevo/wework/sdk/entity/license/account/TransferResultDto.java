/*
 * Reports one account inheritance result: the userids of the handing-over and taking-over members.
 * callSuper is false, so equals and hashCode compare only these two fields, not the inherited
 * ErrorCode ones.
 */
package cn.mirevo.wework.sdk.entity.license.account;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 帐号继承结果
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class TransferResultDto extends ErrorCode {

    private static final long serialVersionUID = 1L;

    /**
     * 转移成员的userid
     */
    @JsonProperty("handover_userid")
    private String handoverUserId;

    /**
     * 接收成员的userid
     */
    @JsonProperty("takeover_userid")
    private String takeoverUserId;
}

/*
 * Response holding a ticket and expires, read from expires_in. Its equals and hashCode also
 * compare the inherited errCode and errMsg.
 */
package cn.mirevo.wework.sdk.entity;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * jsapi_ticket / agent_config ticket
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class Ticket extends ErrorCode {
    private static final long serialVersionUID = 1L;

    private String ticket;

    /**
     * 凭证的有效时间（秒）
     */
    @JsonAlias("expires_in")
    private Long expires;
}

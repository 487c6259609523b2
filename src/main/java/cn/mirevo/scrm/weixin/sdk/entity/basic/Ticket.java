/*
 * JS API ticket response: the ticket string plus its lifetime in seconds. Both fields stay null
 * when the response carries only an error.
 */
package cn.mirevo.scrm.weixin.sdk.entity.basic;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 调用微信JS接口的临时票据
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class Ticket extends ErrorCode {

    private static final long serialVersionUID = 1L;

    /**
     * 票据
     */
    @JsonAlias("ticket")
    private String ticket;

    /**
     * 有效期，单位：秒
     */
    @JsonAlias("expires_in")
    private Integer expires;
}

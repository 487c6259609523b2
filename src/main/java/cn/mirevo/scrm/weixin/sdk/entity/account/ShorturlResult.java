/*
 * Result of converting a long link to a short one: the inherited error pair plus short_url, with
 * equality also comparing the inherited error fields.
 */
package cn.mirevo.scrm.weixin.sdk.entity.account;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 长链接转短链接结果
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ShorturlResult extends ErrorCode {

    private static final long serialVersionUID = 1L;

    /**
     * 短链接
     */
    @JsonProperty("short_url")
    private String shortUrl;
}

/*
 * Request body for changing the mini program's signature text; validate rejects a blank value
 * before sending.
 */
package cn.mirevo.scrm.weixin.sdk.entity.miniprogram.req.account;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.Preconditions;

import lombok.Data;

import org.apache.commons.lang3.StringUtils;

@Data
public class ModifySignatureReq {
    /**
     * 功能介绍（简介）
     */
    @JsonProperty("signature")
    private String signature;

    public void validate() {
        // Throws IllegalArgumentException when signature is null, empty or only whitespace; any
        // other text passes.
        Preconditions.checkArgument(StringUtils.isNoneBlank(signature), "signature不能为空");
    }
}

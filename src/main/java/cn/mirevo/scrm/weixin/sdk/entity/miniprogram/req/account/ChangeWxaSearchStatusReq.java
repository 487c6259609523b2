/*
 * Request body that sets whether the mini program can be found by search; validate accepts only
 * the values 0 and 1.
 */
package cn.mirevo.scrm.weixin.sdk.entity.miniprogram.req.account;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.Preconditions;

import lombok.Data;

@Data
public class ChangeWxaSearchStatusReq {
    /**
     * 1 表示不可搜索，0 表示可搜索
     */
    @JsonProperty("status")
    private Integer status;

    public void validate() {
        // The null check runs first, so unboxing cannot throw; a value such as 2 fails with
        // IllegalArgumentException.
        Preconditions.checkArgument(status != null && (status == 0 || status == 1), "status不能为空,且取值为[0,1]");
    }
}

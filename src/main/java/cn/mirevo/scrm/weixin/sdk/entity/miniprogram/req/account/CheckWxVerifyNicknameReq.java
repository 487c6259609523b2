/*
 * Request body for checking a nickname, sent as nick_name; validate requires that it is not blank.
 */
package cn.mirevo.scrm.weixin.sdk.entity.miniprogram.req.account;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.Preconditions;

import lombok.Data;

import org.apache.commons.lang3.StringUtils;

@Data
public class CheckWxVerifyNicknameReq {
    /**
     * 名称（昵称）
     */
    @JsonProperty("nick_name")
    private String nickname;

    public void validate() {
        // Throws IllegalArgumentException for a null, empty or whitespace-only nickname, so a
        // value of three spaces is rejected.
        Preconditions.checkArgument(StringUtils.isNoneBlank(nickname), "nickname不能为空");
    }
}

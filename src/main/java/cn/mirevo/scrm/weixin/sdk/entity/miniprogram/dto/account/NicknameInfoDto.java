/*
 * Nickname with modify count and quota, bound by Jackson; keys absent from the input leave the
 * wrapper fields null.
 */
package cn.mirevo.scrm.weixin.sdk.entity.miniprogram.dto.account;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;

@Data
public class NicknameInfoDto {

    @JsonAlias("nickname")
    private String nickname;

    @JsonAlias("modify_used_count")
    private Integer modifyUsedCount;

    @JsonAlias("modify_quota")
    private Integer modifyQuota;

}

/*
 * Head image URL with modify count and quota; @JsonAlias reads snake_case keys, yet serialization
 * writes camelCase names.
 */
package cn.mirevo.scrm.weixin.sdk.entity.miniprogram.dto.account;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;

@Data
public class HeadImageInfoDto {

    @JsonAlias("head_image_url")
    private String headImageUrl;

    @JsonAlias("modify_used_count")
    private Integer modifyUsedCount;

    @JsonAlias("modify_quota")
    private Integer modifyQuota;

}

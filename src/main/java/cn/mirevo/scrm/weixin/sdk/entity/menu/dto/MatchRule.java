/*
 * Matching rule for a personalized menu. Every field is a String, including coded ones: sex is "1"
 * or "2", and client_platform_type is "1", "2" or "3".
 */
package cn.mirevo.scrm.weixin.sdk.entity.menu.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * 个性化菜单匹配规则
 */
@Data
public class MatchRule {

    /**
     * 用户标签的id
     */
    @JsonProperty("tag_id")
    String tagId;

    /**
     * 性别：男（1）女（2）
     */
    @JsonProperty("sex")
    String sex;

    /**
     * Null fields are still written unless the mapper omits nulls, so unset criteria may appear as
     * JSON null.
     */
    @JsonProperty("country")
    String country;

    @JsonProperty("province")
    String province;

    @JsonProperty("city")
    String city;

    /**
     * 客户端版本：IOS(1), Android(2),Others(3)
     */
    @JsonProperty("client_platform_type")
    String clientPlatformType;

    @JsonProperty("language")
    String language;
}

/*
 * Request body for setting a nickname, written by Jackson with snake_case keys such as nick_name
 * and id_card; only the nickname is checked before sending, and the other fields go out exactly as
 * set.
 */
package cn.mirevo.scrm.weixin.sdk.entity.miniprogram.req.account;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.Preconditions;

import org.apache.commons.lang3.StringUtils;

import lombok.Data;

@Data
public class SetNicknameReq {
    @JsonProperty("nick_name")
    private String nickname;

    @JsonProperty("id_card")
    private String idCard;

    @JsonProperty("license")
    private String license;

    @JsonProperty("naming_other_stuff_1")
    private String namingOtherStuff1;

    @JsonProperty("naming_other_stuff_2")
    private String namingOtherStuff2;

    @JsonProperty("naming_other_stuff_3")
    private String namingOtherStuff3;

    @JsonProperty("naming_other_stuff_4")
    private String namingOtherStuff4;

    @JsonProperty("naming_other_stuff_5")
    private String namingOtherStuff5;


    /**
     * Throws IllegalArgumentException when nickname is null, empty or whitespace only (for example
     * "  "); the id card, license and naming_other_stuff fields are never checked here.
     */
    public void validate() {
        Preconditions.checkArgument(StringUtils.isNoneBlank(nickname), "nickname不能为空");

    }
}

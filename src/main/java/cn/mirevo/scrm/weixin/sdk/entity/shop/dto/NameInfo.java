/*
 * Carries naming details as JSON; only nickName and namingOtherStuff are renamed, while abbr and
 * introduction keep their field names as keys.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 昵称naming_info
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class NameInfo {

    @JsonProperty("nickname")
    private String nickName;

    private String abbr;

    private String introduction;

    /** 其它材料 **/
    @JsonProperty("naming_other_stuff")
    private List<String> namingOtherStuff;
}

/*
 * Jackson-mapped result carrying a single active_code on top of ErrorCode's members. The equals
 * and hashCode methods leave inherited state out.
 */
package cn.mirevo.wework.sdk.entity.license.account;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class ShareResultDto extends ErrorCode {

    /**
     * 分享得到的激活码
     */
    @JsonProperty("active_code")
    private String activeCode;
}

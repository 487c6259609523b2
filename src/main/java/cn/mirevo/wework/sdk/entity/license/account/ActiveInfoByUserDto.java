/*
 * Adds the activation code, from the JSON key active_code, to the fields inherited from
 * ActivatedAccountDto.
 */
package cn.mirevo.wework.sdk.entity.license.account;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
public class ActiveInfoByUserDto extends ActivatedAccountDto{
    @JsonProperty("active_code")
    private String activeCode;
}

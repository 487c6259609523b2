/*
 * Adds an activation code to the inherited user fields; equals and hashCode compare only
 * activeCode, since the superclass is excluded.
 */
package cn.mirevo.wework.sdk.entity.license.order;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 账号列表信息
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class AccountListDto extends AccountUserDto {

    /**
     * Fixed serial version for this subclass.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 该成员/部门的当前帐号激活码(当userid或者partyid字段有多个时，该字段返回空)
     */
    @JsonProperty("active_code")
    private String activeCode;
}

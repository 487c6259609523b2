/*
 * Serializable pair of activation codes bound to to_active_code and from_active_code. Lombok
 * generates accessors, equals, hashCode and toString.
 */
package cn.mirevo.wework.sdk.entity.license.account;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import lombok.Data;

@Data
public class MergeInfoDto implements Serializable {
    /**
     * A fixed serial version keeps serialized instances readable while these fields stay
     * unchanged.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 转入的激活码
     */
    @JsonProperty("to_active_code")
    private String toActiveCode;

    /**
     * 转出的激活码
     */
    @JsonProperty("from_active_code")
    private String fromActiveCode;
}

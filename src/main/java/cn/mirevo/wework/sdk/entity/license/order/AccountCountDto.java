/*
 * Holds two nullable account counts; Jackson maps baseAccount to the key base_count, so the Java
 * name and the JSON name differ.
 */
package cn.mirevo.wework.sdk.entity.license.order;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

import java.io.Serializable;

/**
 * 账号数目信息
 */
@Data
public class AccountCountDto implements Serializable {
    /**
     * Fixed serial version for Java serialization.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 基础账号数目
     */
    @JsonProperty("base_count")
    private Integer baseAccount;

    /**
     * 外部客户联系人数目
     */
    @JsonProperty("external_contact_count")
    private Integer externalContactCount;
}

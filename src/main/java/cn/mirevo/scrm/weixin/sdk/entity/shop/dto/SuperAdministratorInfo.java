/*
 * Super administrator details. Only idCardNumber has an explicit snake_case key and the other
 * fields map by name; the all-args constructor takes the fields in declaration order.
 */
package cn.mirevo.scrm.weixin.sdk.entity.shop.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 超级管理员信息
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class SuperAdministratorInfo {
    /**
     * 超级管理员类型（LEGAL：经营者/法人，SUPER：负责人）
     */
    private String type;

    private String name;

    @JsonProperty("id_card_number")
    private String idCardNumber;

    private String phone;

    private String mail;
}

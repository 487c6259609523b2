/*
 * Serializable request body naming a corp, an agent and the openid types to finish migrating;
 * JsonProperty fixes each snake_case key for both reading and writing.
 */
package cn.mirevo.wework.sdk.entity.custmized;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class FinishOpenidMigration implements Serializable {

    @JsonProperty("corpid")
    private String corpId;

    @JsonProperty("agentid")
    private Integer agentId;

    /**
     * 需要完成迁移的openid类型
     */
    @JsonProperty("openid_type")
    private List<Integer> openIdType;
}

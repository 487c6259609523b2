/*
 * Request body for editing one corp tag or tag group by id, with name and order holding the new
 * values. agentId is written as agentid. With no inclusion rule, null fields are still written.
 */
package cn.mirevo.wework.sdk.entity.external.croptag;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 编辑企业客户标签参数
 */
@Data
public class UpdateCorpTagParams implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 标签或标签组的id
     */
    private String id;
    /**
     * 新的标签或标签组名称
     */
    private String name;
    /**
     * 标签/标签组的次序值
     */
    private Integer order;
    /**
     * 授权方安装的应用agentid
     */
    @JsonProperty("agentid")
    private Long agentId;
}

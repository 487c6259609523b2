/*
 * One shared-app entry read from the keys corpid, corp_name and agentid. @JsonAlias renames only
 * on reading, so serializing uses the camelCase names.
 */
package cn.mirevo.wework.sdk.entity.corpcontext;

import com.fasterxml.jackson.annotation.JsonAlias;

import java.io.Serializable;

import lombok.Data;

/**
 * 下级/下游企业已共享的应用
 */
@Data
public class CorpShareApp implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonAlias("corpid")
    private String corpId;

    @JsonAlias("corp_name")
    private String corpName;

    @JsonAlias("agentid")
    private Integer agentId;
}

/*
 * Serializable holder for a dealer corporation's id and name, filled by Jackson from the corpid
 * and corp_name keys; unlike the response types it does not extend ErrorCode.
 */
package cn.mirevo.wework.sdk.entity.suite;

import com.fasterxml.jackson.annotation.JsonAlias;

import java.io.Serializable;

import lombok.Data;

/**
 * <p>
 * 代理企业信息。
 */
@Data
public class DealerCorpInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonAlias("corpid")
    private String corpId;
    @JsonAlias("corp_name")
    private String corpName;

    @JsonAlias("corpid")
    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    @JsonAlias("corp_name")
    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }
}

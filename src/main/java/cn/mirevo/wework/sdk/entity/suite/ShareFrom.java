/*
 * Serializable pair of a corp id and an Integer share type, read by Jackson from the corpid and
 * share_type keys; Lombok @Data supplies getters, equals, hashCode and toString.
 */
package cn.mirevo.wework.sdk.entity.suite;

import com.fasterxml.jackson.annotation.JsonAlias;

import java.io.Serializable;

import lombok.Data;

@Data
public class ShareFrom implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonAlias("corpid")
    private String corpId;
    @JsonAlias("share_type")
    private Integer shareType;

    @JsonAlias("corpid")
    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    @JsonAlias("share_type")
    public void setShareType(Integer shareType) {
        this.shareType = shareType;
    }
}

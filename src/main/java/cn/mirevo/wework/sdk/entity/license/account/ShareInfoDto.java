/*
 * Serializable pair of corp IDs read from to_corpid and from_corpid. The Java names use CorpId
 * casing while the JSON keys stay lowercase.
 */
package cn.mirevo.wework.sdk.entity.license.account;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import lombok.Data;

@Data
public class ShareInfoDto implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 分享得到的corpid
     */
    @JsonProperty("to_corpid")
    private String toCorpId;

    /**
     * 分享给的corpid
     */
    @JsonProperty("from_corpid")
    private String fromCorpId;
}

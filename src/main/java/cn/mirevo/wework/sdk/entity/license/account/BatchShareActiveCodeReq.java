/*
 * Request body for sharing activation codes from one corp to another, serialized as from_corpid
 * and to_corpid.
 */
package cn.mirevo.wework.sdk.entity.license.account;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class BatchShareActiveCodeReq implements Serializable {

    private static final long serialVersionUID = 1L;

    //转出方corpid
    @JsonProperty("from_corpid")
    private String fromCorpId;

    //转入方corpid
    @JsonProperty("to_corpid")
    private String toCorpId;

    //分享的激活码列表
    @JsonProperty("share_list")
    private List<ActiveCodeDto> shareList;
}

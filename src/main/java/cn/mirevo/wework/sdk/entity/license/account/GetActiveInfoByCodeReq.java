/*
 * Single-code form of the batch lookup request: one corp id and one activation code, sent as
 * corpid and active_code.
 */
package cn.mirevo.wework.sdk.entity.license.account;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

import java.io.Serializable;

@Data
public class GetActiveInfoByCodeReq implements Serializable {

    private static final long serialVersionUID = 1L;

    //企业corpid
    @JsonProperty("corpid")
    private String corpId;

    //激活码
    @JsonProperty("active_code")
    private String activeCode;
}

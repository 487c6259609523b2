/*
 * Request body for looking up status by name and by the legal person's WeChat account and real
 * name. name maps to the JSON key name, and the other two fields map to snake_case keys.
 */
package cn.mirevo.scrm.weixin.sdk.entity.miniprogram.req;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
public class SearchStatusReq {
    private String name;
    @JsonProperty("legal_persona_wechat")
    private String legalPersonaWechat;//微信个人号
    @JsonProperty("legal_persona_name")
    private String legalPersonaName;//真实姓名

    @JsonProperty("legal_persona_wechat")
    public void setLegalPersonaWechat(String legalPersonaWechat) {
        this.legalPersonaWechat = legalPersonaWechat;
    }

    @JsonProperty("legal_persona_name")
    public void setLegalPersonaName(String legalPersonaName) {
        this.legalPersonaName = legalPersonaName;
    }
}

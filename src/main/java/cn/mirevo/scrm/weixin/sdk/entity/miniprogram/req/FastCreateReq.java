/*
 * Request body for creation with a name, a code and its type, and the legal person's WeChat
 * account, name and phone. name and code carry no annotation because their Java names already
 * match the JSON keys; the other fields use snake_case keys on both read and write.
 */
package cn.mirevo.scrm.weixin.sdk.entity.miniprogram.req;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
public class FastCreateReq {
    private String name;
    private String code;

    /**
     * Held as an Integer rather than an int, so an unset type stays null instead of 0.
     */
    @JsonProperty("code_type")
    private Integer codeType;

    @JsonProperty("legal_persona_wechat")
    private String legalPersonaWechat;//微信个人号

    @JsonProperty("legal_persona_name")
    private String legalPersonaName;//真实姓名

    @JsonProperty("component_phone")
    private String componentPhone;//手机号

    @JsonProperty("code_type")
    public void setCodeType(Integer codeType) {
        this.codeType = codeType;
    }

    @JsonProperty("legal_persona_wechat")
    public void setLegalPersonaWechat(String legalPersonaWechat) {
        this.legalPersonaWechat = legalPersonaWechat;
    }

    @JsonProperty("legal_persona_name")
    public void setLegalPersonaName(String legalPersonaName) {
        this.legalPersonaName = legalPersonaName;
    }

    @JsonProperty("component_phone")
    public void setComponentPhone(String componentPhone) {
        this.componentPhone = componentPhone;
    }
}

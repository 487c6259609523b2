/*
 * Holds the company details sent when requesting that a mini program be created quickly: name,
 * certificate number and type, legal person's WeChat ID and name, and the phone number that
 * receives SMS during registration. Jackson XML annotations bind each field to an XML element
 * name, and Lombok @Data generates accessors, equals, hashCode and toString.
 */
package cn.mirevo.scrm.weixin.sdk.entity.component;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import lombok.Data;

import java.io.Serializable;

/**
 * 快速创建小程序Dto
 */
@Data
public class FastRegisteDto implements Serializable {
    private static final long serialVersionUID = -2681703411072239232L;

    /**
     * 企业名称
     */
    @JacksonXmlProperty(localName = "name")
    private String name;

    /**
     * 证件号
     */
    @JacksonXmlProperty(localName = "code")
    private String code;

    /**
     * 证件类型
     */
    @JacksonXmlProperty(localName = "code_type")
    private Integer codeType;

    /**
     * 法人信息-微信ID
     */
    @JacksonXmlProperty(localName = "legal_persona_wechat")
    private String legalPersonaWechat;

    /**
     * 法人信息-姓名
     */
    @JacksonXmlProperty(localName = "legal_persona_name")
    private String legalPersonaName;

    /**
     * 注册流程接收短信的手机号
     */
    @JacksonXmlProperty(localName = "component_phone")
    private String componentPhone;
}

/*
 * Jackson target for one external contact's profile. Snake_case keys external_userid, corp_name,
 * corp_full_name, unionid and external_profile are accepted through @JsonAlias on reading, while
 * name, position, avatar, type and gender already match. type and gender are Integer codes, so an
 * absent key leaves them null rather than 0.
 */
package cn.mirevo.wework.sdk.entity.external.contact;

import com.fasterxml.jackson.annotation.JsonAlias;

import java.io.Serializable;

import lombok.Data;

/**
 * 外部联系人信息
 */
@Data
public class ExternalContactInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 外部联系人的userid
     */
    @JsonAlias("external_userid")
    private String externalUserId;
    /**
     * 外部联系人的名称
     */
    private String name;
    /**
     * 外部联系人的职位
     */
    private String position;
    /**
     * 外部联系人头像
     */
    private String avatar;
    /**
     * 外部联系人所在企业的简称
     */
    @JsonAlias("corp_name")
    private String corpName;
    /**
     * 外部联系人所在企业的主体名称
     */
    @JsonAlias("corp_full_name")
    private String corpFullName;
    /**
     * 外部联系人的类型，1表示微信用户，2表示企业微信用户
     */
    private Integer type;
    /**
     * 外部联系人性别 0-未知 1-男性 2-女性
     */
    private Integer gender;
    /**
     * 外部联系人在微信开放平台的唯一身份标识
     */
    @JsonAlias("unionid")
    private String unionId;
    /**
     * 外部联系人的自定义展示信息
     */
    @JsonAlias("external_profile")
    private ExternalProfile externalProfile;
}

/*
 * Binds an XML callback message whose root element is xml to a serializable bean, using Jackson's
 * XML annotations to match element names such as ServiceCorpId and RegisterCode. Two nested static
 * classes receive the ContactSync and AuthUserInfo child elements. Lombok generates accessors,
 * toString, equals and hashCode. The timestamp and expiresIn fields are boxed, so they stay null
 * when their element is absent.
 */
package cn.mirevo.wework.sdk.callback.provider;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 服务商注册企业
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode
@JacksonXmlRootElement(localName = "xml")
public class RegisterCorp implements Serializable {
    /**
     * Fixed at 1L, because Java serialization rejects a stream whose stored value differs, so
     * changing it stops earlier serialized copies from being read.
     */
    private static final long serialVersionUID = 1L;

    @JacksonXmlProperty(localName = "ServiceCorpId")
    private String serviceCorpId;

    /**
     * Kept as raw text, and nothing here checks it against a set of known values.
     */
    @JacksonXmlProperty(localName = "InfoType")
    private String infoType;

    /**
     * 推送消息的时间戳（精确到秒，防止回放攻击）
     */
    @JacksonXmlProperty(localName = "TimeStamp")
    private Long timestamp;

    @JacksonXmlProperty(localName = "RegisterCode")
    private String registerCode;

    @JacksonXmlProperty(localName = "AuthCorpId")
    private String authCorpId;

    /**
     * 通讯录同步凭证(accessToken 与 expiresIn)
     */
    @JacksonXmlProperty(localName = "ContactSync")
    private ContactSync contactSync;

    /**
     * 授权了应用的管理员信息
     */
    @JacksonXmlProperty(localName = "AuthUserInfo")
    private AuthUserInfo authUserInfo;

    /**
     * Left null when the message has no State element, since Jackson sets only the properties
     * present in the input.
     */
    @JacksonXmlProperty(localName = "State")
    private String state;

    /**
     * 注册流程模板套件信息
     */
    @JacksonXmlProperty(localName = "TemplateId")
    private String templateId;

    /**
     * Bound from the AuthUserInfo child element. Its equals and hashCode compare only userId, so
     * two instances with the same userId are equal.
     */
    @Getter
    @Setter
    @ToString
    @EqualsAndHashCode
    public static class AuthUserInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * 已授权的管理员的userid
         */
        @JacksonXmlProperty(localName = "UserId")
        private String userId;
    }

    /**
     * Bound from the ContactSync child element. The comment on expiresIn gives it as a count of
     * seconds, not as an absolute time.
     */
    @Getter
    @Setter
    @ToString
    @EqualsAndHashCode
    public static class ContactSync implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * 用于获取企业通讯录授权信息的accesstoken
         */
        @JacksonXmlProperty(localName = "AccessToken")
        private String accessToken;

        /**
         * accesstoken的过期时间(秒)
         */
        @JacksonXmlProperty(localName = "ExpiresIn")
        private Integer expiresIn;
    }

}

/*
 * Turns the license callback for a successful activation push into an object. The payload is an
 * XML document with root element xml. Jackson XML fills each field from the child element named in
 * its JacksonXmlProperty annotation. The account details sit one level deeper and bind to the
 * nested AccountList type. Lombok's Data generates the getters and setters used for binding.
 */
package cn.mirevo.wework.sdk.callback.license;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;

import java.io.Serial;
import java.io.Serializable;

import lombok.Data;

/**
 * 推送激活成功事件
 */
@Data
@JacksonXmlRootElement(localName = "xml")
public class AutoActiveEvent implements Serializable {

    /**
     * A fixed serialVersionUID stops Java serialization from deriving one from the class layout,
     * which would change whenever a field is added.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * 服务商的corpid。
     */
    @JacksonXmlProperty(localName = "ServiceCorpId")
    private String serviceCorpId;

    /**
     * 此事件该值固定为auto_active，表示推送激活成功事件。
     */
    @JacksonXmlProperty(localName = "InfoType")
    private String infoType;

    /**
     * 第三方应用授权企业的corpid。
     */
    @JacksonXmlProperty(localName = "AuthCorpId")
    private String authCorpId;

    /**
     * 激活场景，0：第三方自动激活，1：代理商手动激活
     */
    @JacksonXmlProperty(localName = "Scene")
    private Integer scene;

    /**
     * 变更时间。
     */
    @JacksonXmlProperty(localName = "TimeStamp")
    private Long timeStamp;

    /**
     * 账号列表
     */
    @JacksonXmlProperty(localName = "AccountList")
    private AccountList accountList;

    /**
     * The AccountList element binds to a single instance of this type, because the outer field is
     * not a collection; each field below reads one child element of it.
     */
    @Data
    public static class AccountList implements Serializable {

        /**
         * Declared separately from the outer class, so this nested type's serialized form is
         * versioned on its own.
         */
        @Serial
        private static final long serialVersionUID = 1L;

        /**
         * 激活码
         */
        @JacksonXmlProperty(localName = "ActiveCode")
        private String activeCode;

        /**
         * 账号类型，1：互联网版4：基础版3：试用版
         */
        @JacksonXmlProperty(localName = "Type")
        private Integer type;

        /**
         * 账号到期时间，时间戳，精确到秒
         */
        @JacksonXmlProperty(localName = "ExpireTime")
        private Long expireTime;

        /**
         * 激活成功的用户userid
         */
        @JacksonXmlProperty(localName = "UserId")
        private String userId;

        /**
         * 激活前的用户状态，3：试用；4：基础；5：未激活；
         */
        @JacksonXmlProperty(localName = "PreviousStatus")
        private Integer previousStatus;

        /**
         * 激活前账号占用的激活码（仅限激活前用户状态为基础版人员）
         */
        @JacksonXmlProperty(localName = "PreviousActiveCode")
        private String previousActiveCode;
    }
}

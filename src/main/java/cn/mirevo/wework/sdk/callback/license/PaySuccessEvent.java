/*
 * Turns the license callback for a successful order payment into a flat object. The XML root
 * element is xml, and each field maps to the child element named in its JacksonXmlProperty
 * annotation. There is no nesting. Lombok's Data supplies the accessors, equals and toString.
 */
package cn.mirevo.wework.sdk.callback.license;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;

import java.io.Serial;
import java.io.Serializable;

import lombok.Data;

/**
 * 订单支付成功事件
 */
@Data
@JacksonXmlRootElement(localName = "xml")
public class PaySuccessEvent implements Serializable {

    /**
     * Pinning serialVersionUID keeps Java-serialized instances readable after fields are added,
     * instead of letting the runtime compute an id from the class shape.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * 服务商的corpid。
     */
    @JacksonXmlProperty(localName = "ServiceCorpId")
    private String serviceCorpId;

    /**
     * 此事件该值固定为pay_success，表示推送支付成功事件。
     */
    @JacksonXmlProperty(localName = "InfoType")
    private String infoType;

    /**
     * 第三方应用授权企业的corpid。
     */
    @JacksonXmlProperty(localName = "AuthCorpId")
    private String authCorpId;

    /**
     * 订单号
     */
    @JacksonXmlProperty(localName = "OrderId")
    private String orderId;

    /**
     * 订单的发起userid(若有)或主管理员userid
     */
    @JacksonXmlProperty(localName = "BuyerUserId")
    private String buyerUserId;

    /**
     * 变更时间。
     */
    @JacksonXmlProperty(localName = "TimeStamp")
    private Long timeStamp;
}

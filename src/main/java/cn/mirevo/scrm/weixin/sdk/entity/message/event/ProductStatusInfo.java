/*
 * Product review, listing or edit notice from an XML push. Status is a String, so a failed review
 * arrives as the text "-1", not a number.
 */
package cn.mirevo.scrm.weixin.sdk.entity.message.event;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 商品审核/上下架/修改通知信息
 */
@Data
public class ProductStatusInfo implements Serializable {
    private static final long serialVersionUID = 6915207683215587262L;

    /**
     * 商品ID
     */
    @JacksonXmlProperty(localName = "ProductId")
    private String productId;

    /**
     * 商品状态码，如果审核失败，Status 为 -1
     */
    @JacksonXmlProperty(localName = "Status")
    private String status;

    /**
     * 审核/上下架失败原因，如果有
     */
    @JacksonXmlProperty(localName = "Reason")
    private String reason;
}

/*
 * Order status update carried in an XML event push. OrderId and OrderStatus are bound as Strings,
 * so status values are compared as text.
 */
package cn.mirevo.scrm.weixin.sdk.entity.message.event;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 订单状态更新信息
 */
@Data
public class ProductOrderStatusUpdateInfo implements Serializable {
    private static final long serialVersionUID = -2587314652280513347L;

    /**
     * 订单号
     */
    @JacksonXmlProperty(localName = "OrderId")
    private String orderId;

    /**
     * 订单状态
     */
    @JacksonXmlProperty(localName = "OrderStatus")
    private String orderStatus;
}

/*
 * Maps the product_spu_listing event XML onto a BaseEvent subclass. It binds the ProductSpuListing
 * element into the same ProductStatusInfo type the audit event uses. Lombok derives the accessors,
 * and its equality and toString cover the superclass fields.
 */
package cn.mirevo.scrm.weixin.sdk.entity.message.event;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 微信小店商品上架通知事件消息
 *
 * <pre>
 *  &lt;xml&gt;
 *  &lt;ToUserName&gt;&lt;!小店的微信号&gt;&lt;![CDATA[toUser]]&gt;&lt;/ToUserName&gt;
 *  &lt;!-- openid --&gt;&lt;FromUserName&gt;&lt;![CDATA[fromUser]]&gt;&lt;/FromUserName&gt;
 *  &lt;CreateTime&gt;1408090801&lt;/CreateTime&gt;
 *  &lt;MsgType&gt;&lt;![CDATA[event]]&gt;&lt;/MsgType&gt;
 *  &lt;Event&gt;&lt;![CDATA[product_spu_listing]]&gt;&lt;/Event&gt;
 *  &lt;ProductSpuListing&gt;
 *  &lt;ProductId&gt;&lt;!--商品ID --&gt;&lt;![CDATA[$productId]]&gt;&lt;/ProductId&gt;
 *  &lt;Reason&gt;&lt;!--上架/下架失败原因，如果有 --&gt;&lt;![CDATA[$reason]]&gt;&lt;/Reason&gt;
 *  &lt;/ProductSpuListing&gt;
 *  &lt;/xml&gt;
 * </pre>
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class ProductSpuListingEvent extends BaseEvent {

    /**
     * The sample listing block carries only ProductId and Reason, with no Status element, so
     * nothing in this push sets a status.
     */
    @JacksonXmlProperty(localName = "ProductSpuListing")
    private ProductStatusInfo productStatusInfo;

}

/*
 * Maps the product_spu_audit event XML onto a BaseEvent subclass and reads its ProductSpuAudit
 * block into a ProductStatusInfo. The listing and update events reuse that same type under other
 * element names. Lombok's equality and toString include the superclass fields.
 */
package cn.mirevo.scrm.weixin.sdk.entity.message.event;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 小店商品audit通知
 *
 * <pre>
 * &lt;xml&gt;
 *     &lt;ToUserName&gt;&lt;!小店的微信号&gt;&lt;![CDATA[toUser]]&gt;&lt;/ToUserName&gt;
 *   &lt;FromUserName&gt; &lt;!openid&gt;&lt;![CDATA[fromUser]]&gt;&lt; /FromUserName&gt;
 *   &lt;CreateTime&gt;1408090542&lt;/CreateTime&gt;
 *   &lt;MsgType&gt;&lt;![CDATA[event]]&gt;&lt;/MsgType&gt;
 *   &lt;Event&gt;&lt;![CDATA[product_spu_audit]]&gt;&lt;/Event&gt;
 *   &lt;ProductSpuAudit&gt;
 *     &lt;ProductId&gt;&lt;!商品ID&gt;&lt;![CDATA[6]]&gt;&lt;/ProductId&gt;
 *     &lt;Status&gt;&lt;!商品状态码，如果审核失败，Status为 -1&gt;&lt;![CDATA[1]]&gt;&lt;/Status&gt;
 *     &lt;Reason&gt;&lt;!-- 审核/上下架失败原因，如果有 --&gt;&lt;![CDATA[ ]]&gt;&lt;/Reason&gt;
 *   &lt;/ProductSpuAudit&gt;
 * &lt;/xml&gt;
 * </pre>
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class ProductSpuAuditEvent extends BaseEvent {

    /**
     * The XML sample gives Status -1 for a failed audit, with Reason holding the cause; both sit
     * inside this object, next to ProductId.
     */
    @JacksonXmlProperty(localName = "ProductSpuAudit")
    private ProductStatusInfo productStatusInfo;

}

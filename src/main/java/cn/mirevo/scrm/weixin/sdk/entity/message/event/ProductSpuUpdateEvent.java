package cn.mirevo.scrm.weixin.sdk.entity.message.event;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 商品修改（sku增减）通知
 *
 * <pre>
 * &lt;xml&gt;
 * &lt;ToUserName&gt;&lt;!-- 小店的微信号 --&gt;&lt;![CDATA[toUser]]&gt;&lt;/ToUserName&gt;
 * &lt;FromUserName&gt;&lt;!-- openid --&gt;&lt;![CDATA[fromUser]]&gt;&lt;/FromUserName&gt;
 * &lt;CreateTime&gt;1408090676&lt;/CreateTime&gt;
 * &lt;MsgType&gt;&lt;![CDATA[event]]&gt;&lt;/MsgType&gt;
 * &lt;Event&gt;&lt;![CDATA[product_spu_update]]&gt;&lt;/Event&gt;
 * &lt;ProductSpuUpdate&gt;
 * &lt;ProductId&gt;&lt;!-- 商品ID --&gt;&lt;![CDATA[6]]&gt;&lt;/ProductId&gt;
 * &lt;Status&gt;&lt;!-- 商品状态码，如果审核失败，Status 为 -1 --&gt;&lt;![CDATA[1]]&gt;&lt;/Status&gt;
 * &lt;Reason&gt;&lt;!-- 审核/上下架失败原因，如果有 --&gt;&lt;![CDATA[ ]]&gt;&lt;/Reason&gt;
 * &lt;/ProductSpuUpdate&gt;
 *  &lt;/xml&gt;
 * </pre>
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class ProductSpuUpdateEvent extends BaseEvent {

    /**
     * Bound under ProductSpuUpdate rather than ProductSpuAudit, though both share
     * ProductStatusInfo and report Status -1 on audit failure. Reason may be blank.
     */
    @JacksonXmlProperty(localName = "ProductSpuUpdate")
    private ProductStatusInfo productStatusInfo;

}

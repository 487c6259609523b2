package cn.mirevo.scrm.weixin.sdk.entity.message.event;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 微信小店订单状态更新事件消息
 *
 * <pre>
 * &lt;xml&gt;
 * &lt;ToUserName&gt;&lt;!-- 小店的微信号 --&gt;&lt;![CDATA[toUser]]&gt;&lt;/ToUserName&gt;
 * &lt;FromUserName&gt;&lt;!-- openid --&gt;&lt;![CDATA[fromUser]]&gt;&lt;/FromUserName&gt;
 * &lt;CreateTime&gt;1408090572&lt;/CreateTime&gt;
 * &lt;MsgType&gt;&lt;![CDATA[event]]&gt;&lt;/MsgType&gt;
 * &lt;Event&gt;&lt;!-- 事件消息，此时为event --&gt;&lt;![CDATA[product_order]]&gt;&lt;/Event&gt;
 * &lt;ProductOrderStatusUpdate&gt;
 *   &lt;OrderId&gt;&lt;!-- 微信小店订单号 --&gt;&lt;![CDATA[6]]&gt;&lt;/OrderId&gt;
 *   &lt;OrderStatus&gt;//订单状态如下 :pic_weixin&lt;/OrderStatus&gt;
 * &lt;/ProductOrderStatusUpdate&gt;
 * &lt;/xml&gt;
 * </pre>
 *
 * 订单状态的值如下:
 *
 * <pre>
 *  1 订单创建，未支付
 *  2 已支付，等待发货，预计发货时间XXXX-XX-XX
 *  3  订单关闭
 *  4  用户申请退款（不退货）XXXX-XX-XX
 *  5  用户申请退款（退货）XXXX-XX-XX
 *  6  用户申请换货XXXX-XX-XX
 *  7  退款（不退货）成功XXXX-XX-XX
 *  8  退货款成功XXXX-XX-XX
 *  9  换货成功，已发货，预计收货时间XXXX-XX-XX
 * 10  退款（不退货）失败，原因XXXX
 * 11  退货（退款）失败，原因XXXX
 * 12换货失败,原因XXXX
 * 13  买家收货
 * </pre>
 */
@Data
@EqualsAndHashCode(callSuper = false)
@ToString(callSuper = true)
public class ProductOrderStatusEvent extends BaseEvent {

    /**
     * The wrapper carries OrderId and OrderStatus, and OrderStatus takes the codes 1 to 13 listed
     * above, e.g. 2 for paid and awaiting shipment, 13 once the buyer has received the goods.
     * Stays null without a ProductOrderStatusUpdate element.
     */
    @JacksonXmlProperty(localName = "ProductOrderStatusUpdate")
    private ProductOrderStatusUpdateInfo productOrderStatusUpdate;

}

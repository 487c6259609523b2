package cn.mirevo.scrm.weixin.sdk.entity.message.event;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * <pre>
 * 扫码推事件的事件推送
*
 *  <pre>
 *  - ToUserName    - 开发者微信号
 *  - FromUserName  - 发送方帐号（一个OpenID）
 *  - CreateTime    - 消息创建时间 （整型）
 *  - MsgType       - 消息类型：event
 *  - Event         - 事件类型：scancode_push
 *  - EventKey      - 事件KEY值，由开发者在创建菜单时设定
 *  - ScanCodeInfo  - 扫描信息
 *      - ScanType   - 扫描类型，一般是qrcode
 *      - ScanResult - 扫描结果，即二维码对应的字符串信息
 *  </pre>
*
 * </pre>
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class ScanCodePushEvent extends BaseEvent {
    /**
     * Kept fixed so that serialized instances stay readable after the class changes; changing it
     * makes older serialized data fail to deserialize.
     */
    private static final long serialVersionUID = 652123988333727312L;

    /**
     * 事件KEY值，由开发者在创建菜单时设定
     */
    @JacksonXmlProperty(localName = "EventKey")
    private String eventKey;

    /**
     * Nested element holding the scan type and result; it stays null when the XML has no
     * ScanCodeInfo element.
     */
    @JacksonXmlProperty(localName = "ScanCodeInfo")
    private ScanCodeInfo scanCodeInfo;

}

/*
 * Maps the pic_weixin event XML onto a BaseEvent subclass. Jackson places its EventKey and
 * SendPicsInfo elements into two fields by name. Lombok's generated equality and toString include
 * the superclass fields as well as these.
 */
package cn.mirevo.scrm.weixin.sdk.entity.message.event;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * event == pic_weixin，弹出微信相册发图器的事件推送
 *
 * <pre>
 * &lt;xml&gt;
 * &lt;ToUserName&gt;&lt;![CDATA[toUser]]&gt;&lt;/ToUserName&gt;
 * &lt;FromUserName&gt;&lt;![CDATA[fromUser]]&gt;&lt;/FromUserName&gt;
 * &lt;CreateTime&gt;1408091024&lt;/CreateTime&gt;
 * &lt;MsgType&gt;&lt;![CDATA[event]]&gt;&lt;/MsgType&gt;
 * &lt;Event&gt;&lt;![CDATA[pic_weixin]]&gt;&lt;/Event&gt;
 * &lt;EventKey&gt;&lt;![CDATA[6]]&gt;&lt;/EventKey&gt;
 *   &lt;SendPicsInfo&gt;&lt;Count&gt;&lt;![CDATA[1]]&gt;&lt;/Count&gt;
 *     &lt;PicList&gt;&lt;item&gt;&lt;PicMd5Sum&gt;&lt;![CDATA[5a75aaca956d97be686719218f275c6b]]&gt;&lt;/PicMd5Sum&gt;
 *         &lt;/item&gt;
 *     &lt;/PicList&gt;
 *   &lt;/SendPicsInfo&gt;
 * &lt;/xml&gt;
 * </pre>
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class PicWeiXinEvent extends BaseEvent {
    private static final long serialVersionUID = 6561803261182625277L;

    /**
     * EventKey arrives as raw text such as "6" and is not parsed.
     */
    @JacksonXmlProperty(localName = "EventKey")
    private String eventKey;

    /**
     * Holds the picture count and list from SendPicsInfo, where each list item carries a
     * PicMd5Sum. It is null if the element is absent.
     */
    @JacksonXmlProperty(localName = "SendPicsInfo")
    private SendPicsInfo sendPicsInfo;
}

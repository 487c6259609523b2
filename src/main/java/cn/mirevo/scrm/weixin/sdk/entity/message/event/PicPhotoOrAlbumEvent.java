/*
 * Maps the pic_photo_or_album event XML onto a BaseEvent subclass. Its two fields take the
 * EventKey text and the nested SendPicsInfo block. Lombok derives the accessors, and its equality
 * and toString also cover the superclass fields.
 */
package cn.mirevo.scrm.weixin.sdk.entity.message.event;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * event == pic_photo_or_album，弹出拍照或者相册发图的事件推送
 *
 * <pre>
 * &lt;xml&gt;
 * &lt;ToUserName&gt;&lt;![CDATA[toUser]]&gt;&lt;/ToUserName&gt;
 * &lt;FromUserName&gt;&lt;![CDATA[fromUser]]&gt;&lt;/FromUserName&gt;
 * &lt;CreateTime&gt;1408090816&lt;/CreateTime&gt;0
 * &lt;MsgType&gt;&lt;![CDATA[event]]&gt;&lt;/MsgType&gt;
 * &lt;Event&gt;&lt;![CDATA[pic_photo_or_album]]&gt;&lt;/Event&gt;
 * &lt;EventKey&gt;&lt;![CDATA[6]]&gt;&lt;/EventKey&gt;
 *   &lt;SendPicsInfo&gt;&lt;Count&gt;&lt;![CDATA[1]]&gt;&lt;/Count&gt;
 *     &lt;PicList&gt;&lt;item&gt;&lt;PicMd5Sum&gt;&lt;![CDATA[1b5f7c23b5bf75682a53e7b6d163e185]]&gt;&lt;/PicMd5Sum&gt;
 *         &lt;/item&gt;
 *     &lt;/PicList&gt;
 *   &lt;/SendPicsInfo&gt;
 * &lt;/xml&gt;
 * </pre>
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class PicPhotoOrAlbumEvent extends BaseEvent {

    private static final long serialVersionUID = 8050151229553436297L;

    /**
     * Kept as the element's raw text, so the sample value 6 arrives as the string "6".
     */
    @JacksonXmlProperty(localName = "EventKey")
    private String eventKey;

    /**
     * Takes the whole SendPicsInfo element, including its count and picture list. If the XML lacks
     * that element, the field stays null.
     */
    @JacksonXmlProperty(localName = "SendPicsInfo")
    private SendPicsInfo sendPicsInfo;
}

/*
 * Maps the location_select event XML onto a BaseEvent subclass. Jackson fills its two fields from
 * the EventKey and SendLocationInfo elements by name. Lombok derives the accessors, and its
 * equality and toString also cover the superclass fields.
 */
package cn.mirevo.scrm.weixin.sdk.entity.message.event;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * event == location_select
 * <p/>
 * <pre>
 * &lt;xml&gt;
 *   &lt;ToUserName&gt;&lt;![CDATA[toUser]]&gt;&lt;/ToUserName&gt;
 *   &lt;FromUserName&gt;&lt;![CDATA[fromUser]]&gt;&lt;/FromUserName&gt;
 *   &lt;CreateTime&gt;1408091189&lt;/CreateTime&gt;0
 *   &lt;MsgType&gt;&lt;![CDATA[event]]&gt;&lt;/MsgType&gt;
 *   &lt;Event&gt;&lt;![CDATA[location_select]]&gt;&lt;/Event&gt;
 *   &lt;EventKey&gt;&lt;![CDATA[6]]&gt;&lt;/EventKey&gt;
 *   &lt;SendLocationInfo&gt;&lt;Location_X&gt;&lt;![CDATA[23]]&gt;&lt;/Location_X&gt;
 *   &lt;Location_Y&gt;&lt;![CDATA[113]]&gt;&lt;/Location_Y&gt;
 *   &lt;Scale&gt;&lt;![CDATA[15]]&gt;&lt;/Scale&gt;
 *   &lt;Label&gt;&lt;![CDATA[示例地址]]&gt;&lt;/Label&gt;
 *   &lt;Poiname&gt;&lt;![CDATA[]]&gt;&lt;/Poiname&gt;
 *   &lt;/SendLocationInfo&gt;
 * &lt;/xml&gt;
 * </pre>
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class LocationSelectEvent extends BaseEvent {

    private static final long serialVersionUID = 4981794527611570730L;

    /**
     * Holds the EventKey text unparsed, so the sample's 6 arrives as the string "6" and must be
     * compared as text.
     */
    @JacksonXmlProperty(localName = "EventKey")
    private String eventKey;

    /**
     * Filled from the nested SendLocationInfo element. If the push has no such element, the field
     * stays null.
     */
    @JacksonXmlProperty(localName = "SendLocationInfo")
    private SendLocationInfo sendLocationInfo;
}

/*
 * Location details carried by a send-location event. Location_X, Location_Y and Scale are bound as
 * Strings, so callers must parse them before using them as numbers.
 */
package cn.mirevo.scrm.weixin.sdk.entity.message.event;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 发送的位置信息
 */
@Data
public class SendLocationInfo implements Serializable {

    /**
     * Label and Poiname are free text, and Poiname may be empty when no place was chosen.
     */
    private static final long serialVersionUID = 1L;

    /**
     * X坐标信息
     */
    @JacksonXmlProperty(localName = "Location_X")
    private String locationX;

    /**
     * Y坐标信息
     */
    @JacksonXmlProperty(localName = "Location_Y")
    private String locationY;

    /**
     * 精度
     */
    @JacksonXmlProperty(localName = "Scale")
    private String scale;

    /**
     * 地理位置的字符串信息
     */
    @JacksonXmlProperty(localName = "Label")
    private String label;

    /**
     * 朋友圈POI的名字
     */
    @JacksonXmlProperty(localName = "Poiname")
    private String poiname;
}

/*
 * Picture details carried by an XML event. The pictures are item elements inside a PicList
 * wrapper, each bound to a PicMd5Sum.
 */
package cn.mirevo.scrm.weixin.sdk.entity.message.event;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 发送的图片信息
 */
@Data
public class SendPicsInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 发送的图片数量
     */
    @JacksonXmlProperty(localName = "Count")
    private Integer count;

    /**
     * 图片列表
     */
    @JacksonXmlElementWrapper(localName = "PicList")
    @JacksonXmlProperty(localName = "item")
    private List<PicMd5Sum> picList;
}

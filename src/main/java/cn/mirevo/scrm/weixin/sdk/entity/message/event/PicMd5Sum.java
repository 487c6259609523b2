/*
 * Binds the text of one PicMd5Sum element to a serializable bean, with Lombok supplying accessors,
 * equality and toString.
 */
package cn.mirevo.scrm.weixin.sdk.entity.message.event;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import java.io.Serializable;

import lombok.Data;

@Data
public class PicMd5Sum implements Serializable {
    private static final long serialVersionUID = 1L;
    @JacksonXmlProperty(localName = "PicMd5Sum")
    private String picMd5Sum;
}

/*
 * Maps a corp callback event whose only own field is a link id, read from the LinkId XML element;
 * every other field comes from BaseCorpEvent.
 */
package cn.mirevo.wework.sdk.callback.corp.external;

import cn.mirevo.wework.sdk.callback.corp.BaseCorpEvent;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import java.io.Serial;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * callSuper makes the generated equals, hashCode and toString also cover the inherited event
 * fields.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class LinkUnavailable extends BaseCorpEvent {

    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * 链接id
     */
    @JacksonXmlProperty(localName = "LinkId")
    private String linkId;

}

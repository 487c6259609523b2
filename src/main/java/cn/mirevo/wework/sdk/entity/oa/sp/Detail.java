/*
 * Maps one approver's action from XML through Jackson, using the capitalised element names shown.
 * Lombok @Data supplies accessors, equals and hashCode.
 */
package cn.mirevo.wework.sdk.entity.oa.sp;

import cn.mirevo.wework.sdk.entity.oa.Approver;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import lombok.Data;

@Data
public class Detail {
    @JacksonXmlProperty(localName = "Approver")
    private Approver approver;
    @JacksonXmlProperty(localName = "Speech")
    private String speech;
    @JacksonXmlProperty(localName = "SpStatus")
    private String spStatus;
    @JacksonXmlProperty(localName = "SpTime")
    private String spTime;
}

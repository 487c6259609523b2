/*
 * Approval step record mapped for XML with PascalCase element names and for JSON, where
 * unannotated fields keep their Java names.
 */
package cn.mirevo.wework.sdk.entity.oa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import lombok.Data;

@Data
public class Detail {
    @JacksonXmlProperty(localName = "Approver")
    private Approver approver;
    @JacksonXmlProperty(localName = "Speech")
    private String speech;
    @JacksonXmlProperty(localName = "SpStatus")
    @JsonProperty("sp_status")
    private Integer spStatus;
    /**
     * The JSON key is "sptime" with no underscore, unlike "sp_status" above.
     */
    @JacksonXmlProperty(localName = "SpTime")
    @JsonProperty("sptime")
    private Integer spTime;
}

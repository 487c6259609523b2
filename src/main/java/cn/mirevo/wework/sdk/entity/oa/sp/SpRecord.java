/*
 * Maps one approval step from XML: its status, approver attribute and Detail entries.
 */
package cn.mirevo.wework.sdk.entity.oa.sp;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import lombok.Data;

import java.util.List;

@Data
public class SpRecord {
    @JacksonXmlProperty(localName = "SpStatus")
    private String spStatus;
    @JacksonXmlProperty(localName = "ApproverAttr")
    private String approverAttr;
    /**
     * Unwrapped: each repeated Details element adds one entry, with no enclosing list element.
     */
    @JacksonXmlElementWrapper(useWrapping = false)
    @JacksonXmlProperty(localName = "Details")
    private List<Detail> details;
}

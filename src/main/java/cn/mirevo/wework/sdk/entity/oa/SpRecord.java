package cn.mirevo.wework.sdk.entity.oa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import lombok.Data;

import java.util.List;

/**
 * <p>
 * 审批流程信息
 * </p>
 */
@Data
public class SpRecord {
    /**
     * 审批状态。1-审批中；2-已通过；3-已驳回；4-已撤销；6-通过后撤销；7-已删除；10-已支付
     */
    @JsonProperty("sp_status")
    @JacksonXmlProperty(localName = "SpStatus")
    private Integer spStatus;

    /**
     * 审批模式。1-或签；2-会签
     */
    @JsonProperty("approverattr")
    @JacksonXmlProperty(localName = "ApproverAttr")
    private Integer approverAttr;

    /**
     * 审批节点详情
     */
    @JacksonXmlElementWrapper(useWrapping = false)
    @JacksonXmlProperty(localName = "Details")
    private List<Detail> details;
}

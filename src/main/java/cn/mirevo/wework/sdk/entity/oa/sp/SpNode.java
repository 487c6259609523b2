/*
 * Describes one approval node. Only nodeType has an explicit XML name, so spStatus and apvRel bind
 * under their Java field names.
 */
package cn.mirevo.wework.sdk.entity.oa.sp;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import lombok.Data;

@Data
public class SpNode {
    /**
     * 审批节点属性：1-或签，2-会签
     */
    @JacksonXmlProperty(localName = "node_type")
    private Integer nodeType;
    /**
     * 节点审批状态：1-审批中；2-已通过；3-已驳回；4-已转审
     */
    private Integer spStatus;
    /**
     * 节点审批方式：1-依次审批；2-会签
     */
    private Integer apvRel;
}

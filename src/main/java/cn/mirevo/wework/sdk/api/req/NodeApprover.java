/*
 * Approver set for one approval node. The attr field selects the sign mode, and the user id list
 * serializes under the key userid.
 */
package cn.mirevo.wework.sdk.api.req;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 审批节点审批人
 */
@Data
public class NodeApprover implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 节点审批方式：1-或签；2-会签
     */
    private Integer attr;

    @JsonProperty("userid")
    private List<String> userId;
}

/*
 * Wraps a list of department IDs that Jackson reads and writes under the JSON key "partyid".
 */
package cn.mirevo.wework.sdk.entity.agent;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 可见部门对象
 */
@Data
public class AllowPartys implements Serializable {
    /**
     * Keep this value fixed so serialized instances of this class can still be deserialized.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 部门ID列表
     */
    @JsonProperty("partyid")
    private List<Integer> partyIdList;
}

/*
 * Wraps a list of tag IDs that Jackson reads and writes under the JSON key "tagid".
 */
package cn.mirevo.wework.sdk.entity.agent;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 可见标签对象
 */
@Data
public class AllowTags implements Serializable {
    /**
     * Keep this value fixed so serialized instances of this class can still be deserialized.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 标签ID列表
     */
    @JsonProperty("tagid")
    private List<Integer> tagIdList;

}

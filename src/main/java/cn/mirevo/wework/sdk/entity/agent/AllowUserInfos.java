/*
 * Wraps a list of AllowUser entries that Jackson reads and writes under the JSON key "user".
 */
package cn.mirevo.wework.sdk.entity.agent;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 可见用户对象
 */
@Data
public class AllowUserInfos implements Serializable {
    /**
     * Keep this value fixed so serialized instances of this class can still be deserialized.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 可见用户列表
     */
    @JsonProperty("user")
    private List<AllowUser> userList;
}

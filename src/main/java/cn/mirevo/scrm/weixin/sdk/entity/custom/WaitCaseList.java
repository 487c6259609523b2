/*
 * List of unaccepted sessions: the server's count plus WaitCase entries read from waitcaselist.
 */
package cn.mirevo.scrm.weixin.sdk.entity.custom;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 未接入会话列表
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class WaitCaseList extends ErrorCode {

    private static final long serialVersionUID = 1L;

    /**
     * 未接入会话数量
     */
    @JsonProperty("count")
    private Integer count;

    /**
     * The count is read from the response, not derived from this list's size.
     */
    @JsonProperty("waitcaselist")
    private List<WaitCase> list;
}

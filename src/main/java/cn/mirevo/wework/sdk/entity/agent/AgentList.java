/*
 * Wraps the application list response: ErrorCode's error fields plus the agents read from
 * agentlist.
 */
package cn.mirevo.wework.sdk.entity.agent;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class AgentList extends ErrorCode {

    private static final long serialVersionUID = 1L;

    /**
     * Null when the key is absent.
     */
    @JsonAlias("agentlist")
    private List<AgentInfo> agentList;
}

/*
 * Agent message for an interactive task card, named "interactive_taskcard" for Jackson subtype
 * handling; equals and hashCode also compare the base message fields.
 */
package cn.mirevo.wework.sdk.entity.agent.msg;

import cn.mirevo.wework.sdk.entity.agent.AgentMsgBase;
import cn.mirevo.wework.sdk.entity.msg.TaskCard;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * @description: 任务卡片
 */
@JsonTypeName("interactive_taskcard")
@Data
@EqualsAndHashCode(callSuper = true)
public class TaskCardMsg extends AgentMsgBase {

    private static final long serialVersionUID = 1L;

    /**
     * The payload key repeats the type name, so the two must stay in step.
     */
    @JsonProperty("interactive_taskcard")
    private TaskCard taskCard;
}

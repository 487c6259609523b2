/*
 * Attaches a TaskCard to the AgentMsgBase fields as an actively sent interactive task card
 * message.
 */
package cn.mirevo.wework.sdk.entity.agent.msg;

import cn.mirevo.wework.sdk.entity.agent.AgentMsgBase;
import cn.mirevo.wework.sdk.entity.msg.TaskCard;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 任务卡片消息(主动发送)
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class TaskCardMsg extends AgentMsgBase {
    private static final long serialVersionUID = 1L;

    /**
     * The Java name differs from the wire key, so reading and writing both use
     * "interactive_taskcard".
     */
    @JsonProperty("interactive_taskcard")
    private TaskCard taskCard;

    @JsonProperty("interactive_taskcard")
    public void setTaskCard(TaskCard taskCard) {
        this.taskCard = taskCard;
    }
}

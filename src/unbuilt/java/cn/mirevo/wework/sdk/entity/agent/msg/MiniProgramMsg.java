/*
 * Wraps a MiniProgramNotice as an actively sent agent message beside the AgentMsgBase fields.
 */
package cn.mirevo.wework.sdk.entity.agent.msg;

import cn.mirevo.wework.sdk.entity.agent.AgentMsgBase;
import cn.mirevo.wework.sdk.entity.msg.MiniProgramNotice;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 小程序通知消息(主动发送)
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class MiniProgramMsg extends AgentMsgBase {
    private static final long serialVersionUID = 1L;
    /**
     * 小程序通知消息
     */
    @JsonProperty("miniprogram_notice")
    private MiniProgramNotice miniProgramNotice;

    /**
     * Repeating JsonProperty on the setter keeps "miniprogram_notice" as the one name for both
     * reading and writing.
     */
    @JsonProperty("miniprogram_notice")
    public void setMiniProgramNotice(MiniProgramNotice miniProgramNotice) {
        this.miniProgramNotice = miniProgramNotice;
    }
}

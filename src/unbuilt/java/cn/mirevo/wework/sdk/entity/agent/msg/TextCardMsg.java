/*
 * Attaches a TextCard to the AgentMsgBase fields as an actively sent text card message under the
 * "textcard" key.
 */
package cn.mirevo.wework.sdk.entity.agent.msg;

import cn.mirevo.wework.sdk.entity.agent.AgentMsgBase;
import cn.mirevo.wework.sdk.entity.msg.TextCard;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 文本卡片消息(主动发送)
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class TextCardMsg extends AgentMsgBase {
    private static final long serialVersionUID = 1L;

    @JsonProperty("textcard")
    private TextCard textCard;

    /**
     * Annotating the setter too keeps that key when Jackson binds through it.
     */
    @JsonProperty("textcard")
    public void setTextCard(TextCard textCard) {
        this.textCard = textCard;
    }
}

/*
 * Agent message of type "textcard" that carries a single text card; equals and hashCode also
 * compare the base message fields.
 */
package cn.mirevo.wework.sdk.entity.agent.msg;

import cn.mirevo.wework.sdk.entity.agent.AgentMsgBase;
import cn.mirevo.wework.sdk.entity.msg.TextCard;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * @description: TextCardMsg
 */
@Data
@EqualsAndHashCode(callSuper = true)
@JsonTypeName("textcard")
public class TextCardMsg extends AgentMsgBase {

    private static final long serialVersionUID = 1L;

    /**
     * The card is read and written under the key "textcard", the same string as the type name.
     */
    @JsonProperty("textcard")
    private TextCard textCard;
}

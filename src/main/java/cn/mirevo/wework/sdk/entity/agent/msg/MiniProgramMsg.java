/*
 * Agent message that wraps one mini-program notice; equals and hashCode also compare the fields
 * inherited from the base message.
 */
package cn.mirevo.wework.sdk.entity.agent.msg;

import cn.mirevo.wework.sdk.entity.agent.AgentMsgBase;
import cn.mirevo.wework.sdk.entity.msg.MiniProgramNotice;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * @description: 小程序
 */
@JsonTypeName("miniprogram_notice")
@Data
@EqualsAndHashCode(callSuper = true)
public class MiniProgramMsg extends AgentMsgBase {

    private static final long serialVersionUID = 1L;

    /**
     * The JSON key is the same string as the type name "miniprogram_notice", so change both
     * together.
     */
    @JsonProperty("miniprogram_notice")
    private MiniProgramNotice miniProgramNotice;

}

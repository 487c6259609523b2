/*
 * Result of sending an app message, adding the rejected recipient lists and message id to the
 * fields inherited from ErrorCode. Each @JsonAlias only adds an accepted name when reading, so
 * writing JSON uses the Java field names.
 */
package cn.mirevo.wework.sdk.entity.agent;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 发送应用消息的结果
 */
@EqualsAndHashCode(callSuper = true)
@Data
public class SendMsgResult extends ErrorCode {
    /**
     * Because of callSuper = true, equals and hashCode also compare the inherited ErrorCode
     * fields.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 不合法的userid
     */
    @JsonAlias("invaliduser")
    private String invalidUser;

    /**
     * 不合法的partyid
     */
    @JsonAlias("invalidparty")
    private String invalidParty;


    /**
     * 不合法的标签id
     */
    @JsonAlias("invalidtag")
    private String invalidTag;

    /**
     * 消息id，用于撤回应用消息
     */
    @JsonAlias("msgid")
    private String msgId;


}

/*
 * Result record of group chat counters, each read by Jackson from its snake_case JSON key, with
 * Lombok generating accessors, equals, hashCode and toString.
 */
package cn.mirevo.wework.sdk.entity.external.statistic;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

import java.io.Serializable;

@Data
public class GroupStatisticData implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Every counter is a boxed Integer, so a key absent from the JSON leaves that field null
     * rather than zero.
     */
    @JsonProperty("new_chat_cnt")
    private Integer newChatCnt;
    @JsonProperty("chat_total")
    private Integer chatTotal;
    @JsonProperty("chat_has_msg")
    private Integer chatHasMsg;
    @JsonProperty("new_member_cnt")
    private Integer newMemberCnt;
    @JsonProperty("member_total")
    private Integer memberTotal;
    @JsonProperty("member_has_msg")
    private Integer memberHasMsg;
    @JsonProperty("msg_total")
    private Integer msgTotal;
    @JsonProperty("migrate_trainee_chat_cnt")
    private Integer migrateTraineeChatCnt;
}

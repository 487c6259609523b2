/*
 * Abstract base for app messages, holding the recipient, agent and delivery-option fields every
 * message type shares, with Lombok @Data generating accessors, equals, hashCode and toString. When
 * reading JSON, Jackson picks the concrete subclass from the "msgtype" value, and both "taskcard"
 * and "interactive_taskcard" map to TaskCardMsg. Because the type id is an existing property,
 * writing JSON does not inject it. The msgType field is serialized as an ordinary property, so
 * callers must set it to match the subclass. Being visible, the type id also populates msgType on
 * deserialization.
 */
package cn.mirevo.wework.sdk.entity.agent;

import cn.mirevo.wework.sdk.entity.agent.msg.MiniProgramMsg;
import cn.mirevo.wework.sdk.entity.agent.msg.MpNewMsg;
import cn.mirevo.wework.sdk.entity.agent.msg.TaskCardMsg;
import cn.mirevo.wework.sdk.entity.agent.msg.TextCardMsg;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import lombok.Data;

import java.io.Serializable;

/**
 * 发送应用消息的各个类型消息定义的子类  公共属性抽象类
 */
@Data
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY, property = "msgtype", visible = true)
@JsonSubTypes({@JsonSubTypes.Type(MiniProgramMsg.class), @JsonSubTypes.Type(MpNewMsg.class),
        @JsonSubTypes.Type(value = TaskCardMsg.class, names = {"taskcard", "interactive_taskcard"}),
        @JsonSubTypes.Type(TextCardMsg.class)})
public abstract class AgentMsgBase implements Serializable {
    // Subclasses serialize this base's fields too, so changing this value makes previously
    // serialized instances fail to deserialize.
    private static final long serialVersionUID = 1L;

    /**
     * 指定接收消息的成员，成员ID列表（多个接收者用‘|’分隔）。
     * 特殊情况：指定为"@all"，则向关注该企业应用的全部成员发送
     */
    @JsonProperty("touser")
    private String toUser;

    /**
     * 指定接收消息的部门，部门ID列表，多个接收者用‘|’分隔。当touser为"@all"时忽略本参数
     */
    @JsonProperty("toparty")
    private String toParty;

    /**
     * 指定接收消息的标签，标签ID列表，多个接收者用‘|’分隔。当touser为"@all"时忽略本参数
     */
    @JsonProperty("totag")
    private String toTag;

    /**
     * 消息类型
     */
    @JsonProperty("msgtype")
    private String msgType;

    /**
     * 企业应用的id，整型
     */
    @JsonProperty("agentid")
    private Integer agentId;

    /**
     * 表示是否是保密消息，0表示可对外分享，1表示不能分享且内容显示水印
     */
    private Integer safe;

    /**
     * 表示是否开启id转译，0表示否，1表示是
     */
    @JsonProperty("enable_id_trans")
    private Integer enable_id_trans;

    /**
     * 表示是否开启重复消息检查，0表示否，1表示是
     */
    @JsonProperty("enable_duplicate_check")
    private Integer enableDuplicateCheck;

    /**
     * 表示重复消息检查的时间间隔
     */
    @JsonProperty("duplicate_check_interval")
    private Integer duplicateCheckInterval;

}

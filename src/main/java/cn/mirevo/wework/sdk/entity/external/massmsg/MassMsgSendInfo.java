/*
 * Reports one send result of a mass message: the customer or group chat, the member, a status code
 * and the send time. JsonProperty maps the ids and sendTime to snake-case keys for reading and
 * writing.
 */
package cn.mirevo.wework.sdk.entity.external.massmsg;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 群发成员执行结果
 */
@Data
public class MassMsgSendInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 外部联系人userid
     */
    @JsonProperty("external_userid")
    private String externalUserId;
    /**
     * 外部客户群id
     */
    @JsonProperty("chat_id")
    private String chatId;
    /**
     * 企业服务人员的userid
     */
    @JsonProperty("userid")
    private String userId;
    /**
     * 发送状态：0-未发送 1-已发送 2-非好友 3-已接收上限
     */
    private Integer status;
    /**
     * 发送时间
     */
    @JsonProperty("send_time")
    private Long sendTime;
}

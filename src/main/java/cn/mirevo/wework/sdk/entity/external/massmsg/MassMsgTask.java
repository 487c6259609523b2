/*
 * Pairs a member userid with that member's send status and send time for one mass message, using
 * the keys userid and send_time.
 */
package cn.mirevo.wework.sdk.entity.external.massmsg;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 群发成员发送任务
 */
@Data
public class MassMsgTask implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 企业服务人员的userid
     */
    @JsonProperty("userid")
    private String userId;
    /**
     * 发送状态：0-未发送 2-已发送
     */
    private Integer status;
    /**
     * 发送时间
     */
    @JsonProperty("send_time")
    private Long sendTime;
}

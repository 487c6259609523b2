/*
 * Holds one day of customer contact statistics read from JSON, each field accepting its snake-case
 * key through JsonAlias. JsonAlias only affects reading, so serializing this object writes
 * camel-case keys such as statTime. statTime marks midnight of the day, replyPercentage is a
 * Double, and avgReplyTime is in minutes, so 90 means an hour and a half.
 */
package cn.mirevo.wework.sdk.entity.external.statistic;

import com.fasterxml.jackson.annotation.JsonAlias;

import java.io.Serializable;

import lombok.Data;

/**
 * 联系客户统计数据
 */
@Data
public class BehaviorData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 数据日期，为当日0点的时间戳
     */
    @JsonAlias("stat_time")
    private Long statTime;
    /**
     * 聊天总数
     */
    @JsonAlias("chat_cnt")
    private Integer chatCnt;
    /**
     * 发送消息数
     */
    @JsonAlias("message_cnt")
    private Integer messageCnt;
    /**
     * 已回复聊天占比
     */
    @JsonAlias("reply_percentage")
    private Double replyPercentage;
    /**
     * 平均首次回复时长，单位为分钟
     */
    @JsonAlias("avg_reply_time")
    private Integer avgReplyTime;
    /**
     * 删除/拉黑成员的客户数
     */
    @JsonAlias("negative_feedback_cnt")
    private Integer negativeFeedbackCnt;
    /**
     * 发起申请数
     */
    @JsonAlias("new_apply_cnt")
    private Integer newApplyCnt;
    /**
     * 新增客户数
     */
    @JsonAlias("new_contact_cnt")
    private Integer newContactCnt;
}

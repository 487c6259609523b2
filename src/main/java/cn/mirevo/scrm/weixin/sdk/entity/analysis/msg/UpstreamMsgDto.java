/*
 * Holds one row of message-sending statistics for a date and message type, with totals of users
 * and messages. The values are bound from snake_case JSON keys through the aliases.
 */
package cn.mirevo.scrm.weixin.sdk.entity.analysis.msg;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 *
 * @desc 获取消息发送数据 *
 */
@Data
public class UpstreamMsgDto implements Serializable {
    /**
     * Serialization version for this class. A missing msg_type key leaves msgType at 0, which
     * matches none of the listed type codes.
     */
    private static final long serialVersionUID = -4804538314174338244L;
    /**
     * 数据日期，需在begin_date和end_date之间
     */
    @JsonAlias("ref_date")
    @JsonFormat(pattern = "yyyy-MM-dd")
    private Date refDate;
    /**
     * 消息类型	消息类型，代表含义如下：	1代表文字 2代表图片 3代表语音 4代表视频 6代表第三方应用消息（链接消息等）
     */
    @JsonAlias("msg_type")
    private int msgType;
    /**
     * 上行发送了（向公众号发消息）的用户数
     */
    @JsonAlias("msg_user")
    private int msgUser;
    /**
     * 上行发送了消息的消息总数
     */
    @JsonAlias("msg_count")
    private int msgCount;

}

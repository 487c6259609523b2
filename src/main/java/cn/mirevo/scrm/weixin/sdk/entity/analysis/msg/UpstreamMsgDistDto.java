/*
 * Holds one row of message-sending distribution data: for a date, how many users fall into one
 * send-count bucket. The values are bound from snake_case JSON keys.
 */
package cn.mirevo.scrm.weixin.sdk.entity.analysis.msg;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 获取消息发送分布数据
 */
@Data
public class UpstreamMsgDistDto implements Serializable {
    /**
     * Serialization version for this class. A missing count_interval key reads as 0, which is also
     * the valid "0 times" bucket.
     */
    private static final long serialVersionUID = 9184988406541658882L;
    /**
     * 数据的日期，需在begin_date和end_date之间
     */
    @JsonAlias("ref_date")
    @JsonFormat(pattern = "yyyy-MM-dd")
    private Date refDate;
    /**
     * 上行发送了（向公众号发消息）的用户数区间0 代表 "0次" 1 代表 "1次" 2 代表 "2-5次",3 代表 "6-10次", 4 代表 "10次以上"
     */
    @JsonAlias("count_interval")
    private int countInterval;
    /**
     * 上行发送了（向公众号发消息）的用户数人数
     */
    @JsonAlias("msg_user")
    private int msgUser;
}

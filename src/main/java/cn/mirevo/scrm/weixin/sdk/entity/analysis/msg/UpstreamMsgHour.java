/*
 * Hourly message-sending statistics; each Item in list is an UpstreamMsgDto row extended with the
 * hour it covers.
 */
package cn.mirevo.scrm.weixin.sdk.entity.analysis.msg;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 消息发送分时数据
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class UpstreamMsgHour extends ErrorCode {

    private static final long serialVersionUID = 1L;

    /**
     * refHour is a primitive int, so a row missing ref_hour reads as 0, the same value as the
     * first slot [000,100).
     */
    @JsonProperty("list")
    private List<Item> list;

    /**
     * 分时数据：在{@link UpstreamMsgDto}上加数据的小时
     */
    @Data
    @EqualsAndHashCode(callSuper = true)
    public static class Item extends UpstreamMsgDto {

        private static final long serialVersionUID = 1L;

        /**
         * 数据的小时，包括从000到2300，分别代表的是[000,100)到[2300,2400)
         */
        @JsonAlias("ref_hour")
        private int refHour;
    }
}

/*
 * Holds group chat statistics grouped by owner: the fields inherited from ErrorCode, a total hit
 * count, the next page offset read from next_offset, and items pairing each owner with its
 * GroupStatisticData.
 */
package cn.mirevo.wework.sdk.entity.external.statistic;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 群聊数据统计结果（按群主聚合）
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class GroupStatisticResult extends ErrorCode {

    private static final long serialVersionUID = 1L;

    /**
     * 命中的数据总数
     */
    private Integer total;
    /**
     * 下一页的偏移量
     */
    @JsonAlias("next_offset")
    private Integer nextOffset;
    /**
     * 记录列表
     */
    private List<Item> items;

    /**
     * 群主的统计数据
     */
    @Data
    public static class Item implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * Owner whose statistics the data field holds.
         */
        private String owner;
        private GroupStatisticData data;
    }
}

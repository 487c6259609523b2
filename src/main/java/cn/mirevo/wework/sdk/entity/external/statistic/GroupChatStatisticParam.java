/*
 * Query parameters for group chat statistics: a day range, an optional owner filter, sort settings
 * and paging, mapped by Jackson to snake_case JSON keys.
 */
package cn.mirevo.wework.sdk.entity.external.statistic;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

import java.io.Serializable;

@Data
public class GroupChatStatisticParam implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("day_begin_time")
    private Long dayBeginTime;
    @JsonProperty("day_end_time")
    private Long dayEndTime;
    @JsonProperty("owner_filter")
    private OwnerFilterParam ownerFilter;
    @JsonProperty("order_by")
    private Integer orderBy;
    @JsonProperty("order_asc")
    private Integer orderAsc;
    private Integer offset;
    private Integer limit;
}

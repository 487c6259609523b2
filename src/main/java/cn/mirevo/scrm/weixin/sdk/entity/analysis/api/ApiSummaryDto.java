/*
 * Serializable row of API callback statistics, bound from JSON by Jackson, with Lombok supplying
 * accessors, equals and hashCode.
 */
package cn.mirevo.scrm.weixin.sdk.entity.analysis.api;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;

@Data
public class ApiSummaryDto implements Serializable {
    private static final long serialVersionUID = -1441332150616130272L;
    /**
     * JsonAlias lets Jackson read the snake_case name as well as the field name, while output uses
     * refDate; JsonFormat applies yyyy-MM-dd both ways.
     */
    @JsonAlias("ref_date")
    @JsonFormat(pattern = "yyyy-MM-dd")
    private Date refDate;                           // Datetime	数据的日期	Date
    @JsonAlias("callback_count")
    private int callbackCount;                      // Int	通过服务器配置地址获得消息后，被动回复用户消息的次数	1060
    @JsonAlias("fail_count")
    private int failCount;                          // Int	上述动作的失败次数	5
    @JsonAlias("total_time_cost")
    private int totalTimeCost;                      // Int	总耗时，除以 callback_count 即为平均耗时	1060
    @JsonAlias("max_time_cost")
    private int maxTimeCost;                        // Int	最大耗时	230
}

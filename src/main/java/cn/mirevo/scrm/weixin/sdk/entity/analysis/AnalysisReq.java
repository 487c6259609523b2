/*
 * Request body for the statistics endpoints, carrying a begin and an end date. Each Date is
 * written as a yyyy-MM-dd string computed in GMT+8, so an instant late in the UTC day is written
 * as the following calendar day.
 */
package cn.mirevo.scrm.weixin.sdk.entity.analysis;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 数据统计接口的请求：起止日期（最大时间跨度依接口而定，end_date最大为昨日）
 */
@Data
public class AnalysisReq implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 获取数据的起始日期
     */
    @JsonProperty("begin_date")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date beginDate;

    /**
     * 获取数据的结束日期
     */
    @JsonProperty("end_date")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date endDate;
}

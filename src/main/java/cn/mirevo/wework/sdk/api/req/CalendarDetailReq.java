/*
 * Serializable request body listing calendar ids, written to JSON under the key cal_id_list.
 */
package cn.mirevo.wework.sdk.api.req;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 获取日历详情API参数入参
 */
@Data
public class CalendarDetailReq implements Serializable{

    @JsonProperty(value = "cal_id_list")
    private List<String> calIdList;
}

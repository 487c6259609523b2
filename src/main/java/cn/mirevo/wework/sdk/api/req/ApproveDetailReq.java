/*
 * Request body holding one approval number, sent as the JSON key sp_no.
 */
package cn.mirevo.wework.sdk.api.req;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * 申请详情API入参
 */
@Data
public class ApproveDetailReq {

    @JsonProperty(value = "sp_no")
    private String spNo;
}

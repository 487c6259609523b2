/*
 * Carries a paged query for a corp's accounts: corpid, a limit of up to 1000 records, and a cursor
 * left unset on the first call.
 */
package cn.mirevo.wework.sdk.entity.license.account;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 获取企业的帐号列表-请求
 */
@Data
public class ListActivatedAccountReq implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 企业corpid
     */
    @JsonProperty("corpid")
    private String corpId;

    /**
     * 返回的最大记录数，最大值1000
     */
    @JsonProperty("limit")
    private Integer limit;

    /**
     * 分页游标，首次请求不填
     */
    @JsonProperty("cursor")
    private String cursor;
}

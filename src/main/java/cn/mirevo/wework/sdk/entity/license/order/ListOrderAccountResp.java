package cn.mirevo.wework.sdk.entity.license.order;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

import java.util.List;

/**
 * 获取订单详情-响应
 */
@Data
public class ListOrderAccountResp extends ErrorCode {

    /**
     * 分页游标
     */
    @JsonProperty("next_cursor")
    private String nextCursor;

    /**
     * 是否有下一页数据
     */
    @JsonProperty("has_more")
    private Integer hasMore;

    /**
     * 付费帐号列表
     */
    @JsonProperty("account_list")
    private List<AccountListDto> accountList;

}

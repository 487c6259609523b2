/*
 * Holds one page of customers of departed members awaiting assignment: the info list of
 * UnassignedCustomer entries, an isLast flag read from is_last, and next_cursor for the next page.
 * The remaining fields come from ErrorCode.
 */
package cn.mirevo.wework.sdk.entity.external.transfer;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 待分配的离职成员客户列表
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class UnassignedListResp extends ErrorCode {

    private static final long serialVersionUID = 1L;

    /**
     * 离职成员的客户列表
     */
    private List<UnassignedCustomer> info;
    /**
     * 是否是最后一条记录
     */
    @JsonAlias("is_last")
    private Boolean isLast;
    /**
     * 分页游标
     */
    @JsonAlias("next_cursor")
    private String nextCursor;
}

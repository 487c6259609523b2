/*
 * Wraps the bill-list reply: the ErrorCode fields plus the paging cursor and bills. @JsonAlias
 * accepts snake_case keys, and callSuper=true brings ErrorCode's fields into equals.
 */
package cn.mirevo.wework.sdk.entity.externalpay;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * 收款账单记录查询响应
 */
@EqualsAndHashCode(callSuper = true)
@Data
public class BillListResp extends ErrorCode {
    /**
     * Pins the Java serialization version this class inherits from ErrorCode.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 下次查询的cursor，用于分页查询
     */
    @JsonAlias("next_cursor")
    private String nextCursor;
    /**
     * 收款账单列表
     */
    @JsonAlias("bill_list")
    private List<BillListInfo> billList;

}

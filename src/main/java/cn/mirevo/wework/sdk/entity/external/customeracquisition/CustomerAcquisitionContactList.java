/*
 * Response holding one page of customers plus the cursor for the next page; @JsonAlias lets
 * Jackson read the snake_case keys, while equality also compares the inherited ErrorCode fields.
 */
package cn.mirevo.wework.sdk.entity.external.customeracquisition;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * 客户列表响应
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class CustomerAcquisitionContactList extends ErrorCode {

    private static final long serialVersionUID = 1L;

    /**
     * 客户列表
     */
    @JsonAlias("customer_list")
    private List<CustomerAcquisitionContact> customerList;

    /**
     * 分页游标，下次请求时填写以获取之后分页的记录
     */
    @JsonAlias("next_cursor")
    private String nextCursor;
}

/*
 * Holds the takeover status of customers: the fields inherited from ErrorCode, one page of
 * Customer entries, and next_cursor for the following page. Each entry pairs an external userid
 * with a status code and a takeover time.
 */
package cn.mirevo.wework.sdk.entity.external.transfer;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 客户接替状态
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class TransferResult extends ErrorCode {

    private static final long serialVersionUID = 1L;

    /**
     * 客户接替状态列表
     */
    private List<Customer> customer;
    /**
     * 分页游标
     */
    @JsonAlias("next_cursor")
    private String nextCursor;

    /**
     * 客户接替状态
     */
    @Data
    public static class Customer implements Serializable {
        private static final long serialVersionUID = 1L;
        @JsonAlias("external_userid")
        private String externalUserId;
        /**
         * 接替状态， 1-接替完毕 2-等待接替 3-客户拒绝 4-接替成员客户达到上限 5-无接替记录
         */
        private Integer status;
        /**
         * Takeover time, read from takeover_time through an alias and held as a Long.
         */
        @JsonAlias("takeover_time")
        private Long takeoverTime;
    }
}

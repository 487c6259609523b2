/*
 * Quota response with total and balance at the top level, plus quota_list read into Quota entries
 * that each pair an expire_date with a balance. Nothing here sums those entries or checks them
 * against the top-level balance.
 */
package cn.mirevo.wework.sdk.entity.external.customeracquisition;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 获客额度
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class CustomerAcquisitionQuota extends ErrorCode {

    private static final long serialVersionUID = 1L;

    /**
     * 历史累计使用量
     */
    private Integer total;
    /**
     * 剩余使用量
     */
    private Integer balance;
    /**
     * 过期额度
     */
    @JsonAlias("quota_list")
    private List<Quota> quotaList;

    /**
     * 过期额度
     */
    @Data
    public static class Quota implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * Read from expire_date as a raw Long; no date conversion happens here.
         */
        @JsonAlias("expire_date")
        private Long expireDate;
        private Integer balance;
    }
}

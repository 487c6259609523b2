/*
 * Wraps the result of assigning customers: the fields inherited from ErrorCode plus one Customer
 * entry per customer, pairing an external userid with its own errcode.
 */
package cn.mirevo.wework.sdk.entity.external.transfer;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 分配客户结果
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class TransferCustomerResp extends ErrorCode {

    private static final long serialVersionUID = 1L;

    /**
     * 每个客户的转接结果
     */
    private List<Customer> customer;

    /**
     * 客户转接结果
     */
    @Data
    public static class Customer implements Serializable {
        private static final long serialVersionUID = 1L;
        @JsonAlias("external_userid")
        private String externalUserId;
        /**
         * Result code for this one customer, read from errcode and separate from the code the
         * response inherits.
         */
        @JsonAlias("errcode")
        private Integer errCode;
    }
}

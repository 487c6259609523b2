/*
 * One customer of a departed member who is still waiting to be reassigned: the former handler, the
 * customer's external id and the departure time.
 */
package cn.mirevo.wework.sdk.entity.external.transfer;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

import java.io.Serializable;

/**
 * Description: 待分配的离职成员的客户信息
 **/
@Data
public class UnassignedCustomer implements Serializable {
    /**
     * The wrapper Long stays null when dimission_time is absent, rather than defaulting to zero.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 原跟进成员的userid
     */
    @JsonProperty("handover_userid")
    private String handoverUserId;
    /**
     * 客户的external_userid
     */
    @JsonProperty("external_userid")
    private String externalUserId;
    /**
     * 成员的离职time_t
     */
    @JsonProperty("dimission_time")
    private Long dimissionTime;
}

/*
 * Request body for moving a member's customers to another member; Jackson writes each field under
 * the snake_case key in its JsonProperty, so the list field goes out as external_userid.
 */
package cn.mirevo.wework.sdk.entity.external.transfer;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 在职分配客户接替请求参数
 **/
@Data
public class TransferCustomerParams implements Serializable {
    /**
     * Fixed serialization version; changing it stops earlier serialized instances from being read.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 原跟进成员的userid
     */
    @JsonProperty("handover_userid")
    private String handoverUserId;
    /**
     * 接替成员的userid
     */
    @JsonProperty("takeover_userid")
    private String takeoverUserId;
    /**
     * 客户的external_userid列表
     */
    @JsonProperty("external_userid")
    private List<String> externalUserIdList;
    /**
     * 转移成功后发给客户的消息
     */
    @JsonProperty("transfer_success_msg")
    private String transferSuccessMsg;
}

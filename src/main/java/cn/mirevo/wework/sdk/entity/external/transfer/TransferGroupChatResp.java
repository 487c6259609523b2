/*
 * Response to a group-chat transfer that adds a failure list to the inherited ErrorCode fields;
 * equals and hashCode include the inherited fields, but toString leaves them out.
 */
package cn.mirevo.wework.sdk.entity.external.transfer;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.util.List;

/**
 * 离职成员群分配-转移成员群发回参
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = false)
public class TransferGroupChatResp extends ErrorCode {
    /**
     * JsonAlias affects only reading: failed_chat_list is accepted on input, while output uses
     * failedChatList.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 转移失败的客户群列表
     */
    @JsonAlias("failed_chat_list")
    private List<TransferGroupChatFailMsg> failedChatList;
}

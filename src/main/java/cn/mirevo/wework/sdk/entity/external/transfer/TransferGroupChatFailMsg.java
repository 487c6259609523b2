/*
 * One group chat that failed to transfer: its chat id with the error code and message returned for
 * it.
 */
package cn.mirevo.wework.sdk.entity.external.transfer;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

import java.io.Serializable;

/**
 * Description: 转移客户群失败信息
 **/
@Data
public class TransferGroupChatFailMsg implements Serializable {
    /**
     * Fixed serialization version, as in the package's other Serializable entities.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 群ID
     */
    @JsonProperty("chat_id")
    private String chatId;
    /**
     * 转群失败时的错误码
     */
    @JsonProperty("errcode")
    private Integer errCode;
    /**
     * 转群失败原因
     */
    @JsonProperty("errmsg")
    private String errMsg;
}

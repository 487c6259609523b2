/*
 * Holds one customer group chat list entry read from JSON, accepting chat_id as an input alias for
 * chatId next to the status code.
 */
package cn.mirevo.wework.sdk.entity.external.groupchat;

import com.fasterxml.jackson.annotation.JsonAlias;

import java.io.Serializable;

import lombok.Data;

/**
 * 客户群列表项
 */
@Data
public class ChatSimpleInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 客户群ID
     */
    @JsonAlias("chat_id")
    private String chatId;
    /**
     * 客户群跟进状态，0-跟进人正常，1-跟进人离职，2-离职继承中，3-离职继承完成
     */
    private Integer status;
}

/*
 * One customer added through an acquisition link. external_userid, userid and chat_status are read
 * through @JsonAlias, chatStatus stays an Integer code, and state matches its key directly.
 * Serializing writes the camelCase names.
 */
package cn.mirevo.wework.sdk.entity.external.customeracquisition;

import com.fasterxml.jackson.annotation.JsonAlias;

import java.io.Serializable;

import lombok.Data;

/**
 * 由获客链接添加的客户
 */
@Data
public class CustomerAcquisitionContact implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 客户external_userid
     */
    @JsonAlias("external_userid")
    private String externalUserId;
    /**
     * 通过获客链接添加此客户的跟进人userid
     */
    @JsonAlias("userid")
    private String userId;
    /**
     * 会话状态，0-客户未发消息 1-客户已发送消息 2-客户发送消息状态未知
     */
    @JsonAlias("chat_status")
    private Integer chatStatus;
    /**
     * 用于区分客户具体是通过哪个获客链接进行添加
     */
    private String state;
}

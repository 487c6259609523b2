/*
 * Carries the request body for creating a mass message task. chatType picks the audience: single
 * pairs with the externalUserId list of customers, group with the chatIdList of group chats.
 * sender names the member who sends, allowSelect lets that member change the recipients, and text
 * plus attachments form the content. The class holds no checks, so the limit of nine attachments
 * rests with the caller.
 */
package cn.mirevo.wework.sdk.entity.external.massmsg;

import cn.mirevo.wework.sdk.entity.external.msg.Attachment;
import cn.mirevo.wework.sdk.entity.external.msg.Text;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 创建企业群发参数
 */
@Data
public class MassMsgParams implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 群发任务的类型，single：发送给客户，group：发送给客户群
     */
    @JsonProperty("chat_type")
    private String chatType;
    /**
     * 客户的external_userid列表
     */
    @JsonProperty("external_userid")
    private List<String> externalUserId;
    /**
     * 客户群id列表
     */
    @JsonProperty("chat_id_list")
    private List<String> chatIdList;
    /**
     * 发送企业群发消息的成员userid
     */
    private String sender;
    /**
     * 是否允许成员在待发送客户列表中重新进行选择
     */
    @JsonProperty("allow_select")
    private Boolean allowSelect;
    /**
     * 消息文本内容
     */
    private Text text;
    /**
     * 附件，最多9个
     */
    private List<Attachment> attachments;
}

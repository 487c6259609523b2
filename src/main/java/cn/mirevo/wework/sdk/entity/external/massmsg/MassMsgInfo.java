/*
 * Describes one mass message record returned in a list: its id, creator, creation time and source,
 * and its text plus attachments, which reuse the shared msg types. JsonProperty maps msgId,
 * createTime and createType to msgid, create_time and create_type for both reading and writing.
 */
package cn.mirevo.wework.sdk.entity.external.massmsg;

import cn.mirevo.wework.sdk.entity.external.msg.Attachment;
import cn.mirevo.wework.sdk.entity.external.msg.Text;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 群发记录
 */
@Data
public class MassMsgInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 企业群发消息的id
     */
    @JsonProperty("msgid")
    private String msgId;
    /**
     * 群发消息创建者userid
     */
    private String creator;
    /**
     * 创建时间
     */
    @JsonProperty("create_time")
    private String createTime;
    /**
     * 群发消息创建来源，0：企业 1：个人
     */
    @JsonProperty("create_type")
    private Integer createType;
    /**
     * 消息文本内容
     */
    private Text text;
    /**
     * 附件
     */
    private List<Attachment> attachments;
}

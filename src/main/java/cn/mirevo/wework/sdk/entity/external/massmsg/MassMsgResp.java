/*
 * Result of sending a mass message: the JSON "fail_list" array becomes failList and "msgid"
 * becomes msgId. ErrorCode joins equals through callSuper, but Lombok's toString prints only these
 * two fields.
 */
package cn.mirevo.wework.sdk.entity.external.massmsg;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.util.List;

/**
 * Description:
 * {
 *   "errcode": 0,
 *   "errmsg": "ok",
 *   "fail_list": ["student1","student2"],
 *   "msgid": "msg123456"
 * }
 */
@ToString
@EqualsAndHashCode(callSuper = true)
public class MassMsgResp extends ErrorCode {

    private static final long serialVersionUID = 1L;

    /**
     * 失败列表
     */
    @JsonAlias("fail_list")
    private List<String> failList;
    /**
     * 消息id
     */
    @JsonAlias("msgid")
    private String       msgId;

    /**
     * Returns null, not an empty list, when the response has no "fail_list" key.
     */
    public List<String> getFailList() {
        return this.failList;
    }

    public String getMsgId() {
        return this.msgId;
    }

    @JsonAlias("fail_list")
    public void setFailList(final List<String> failList) {
        this.failList = failList;
    }

    @JsonAlias("msgid")
    public void setMsgId(final String msgId) {
        this.msgId = msgId;
    }
}

/*
 * Wraps one page of the mass-message list: "group_msg_list" becomes MassMsgInfo objects and
 * "next_cursor" becomes the paging token. Both are read through @JsonAlias, so the camelCase names
 * are accepted too.
 */
package cn.mirevo.wework.sdk.entity.external.massmsg;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.util.List;

/**
 * Description: 获取群发消息列表 get_groupmsg_list 返回体
 */
@ToString
@EqualsAndHashCode(callSuper = true)
public class MassMsgListResp extends ErrorCode {

    /**
     * Fixed at 1L; changing it makes older Java-serialized copies of this class fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 群发消息列表
     */
    @JsonAlias("group_msg_list")
    private List<MassMsgInfo> groupMsgList;
    /**
     * 下次请求带上的cursor，用于分页获取群发消息列表
     */
    @JsonAlias("next_cursor")
    private String             nextCursor;

    /**
     * Null when the JSON omits the list.
     */
    public List<MassMsgInfo> getGroupMsgList() {
        return this.groupMsgList;
    }

    public String getNextCursor() {
        return this.nextCursor;
    }

    @JsonAlias("group_msg_list")
    public void setGroupMsgList(final List<MassMsgInfo> groupMsgList) {
        this.groupMsgList = groupMsgList;
    }

    @JsonAlias("next_cursor")
    public void setNextCursor(final String nextCursor) {
        this.nextCursor = nextCursor;
    }
}

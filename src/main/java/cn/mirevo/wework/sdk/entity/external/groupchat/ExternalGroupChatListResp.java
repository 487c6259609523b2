/*
 * Holds one page of the group-chat list response: Jackson binds "group_chat_list" into
 * ChatSimpleInfo entries and "next_cursor" into nextCursor, and equals also compares the inherited
 * ErrorCode state. The sample in the class comment has no next_cursor key, and in that case
 * nextCursor stays null.
 */
package cn.mirevo.wework.sdk.entity.external.groupchat;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.util.List;

/**
 * Description: 返回结构
 * {
 *   "errcode": 0,
 *   "errmsg": "ok",
 *   "group_chat_list": [
 *         {
 *             "chat_id": "wrOgQhDgAAMYQiS5ol9G7gK9JVAAAA",
 *             "status": 1
 *         },
 *         {
 *             "chat_id": "wrOgQhDgAAcTAsQSwDjdn1kEyZAAAA",
 *             "status": 1
 *         }
 *     ]
 * }
 */
@EqualsAndHashCode(callSuper = true)
@ToString
public class ExternalGroupChatListResp extends ErrorCode {

    private static final long serialVersionUID = 1L;

    /**
     * 群列表
     */
    @JsonAlias("group_chat_list")
    private List<ChatSimpleInfo> groupChatList;
    /**
     * 分页参数
     */
    @JsonAlias("next_cursor")
    private String nextCursor;

    public List<ChatSimpleInfo> getGroupChatList() {
        return this.groupChatList;
    }

    /**
     * Returned exactly as deserialized; nothing here tells an empty string apart from a missing
     * key.
     */
    public String getNextCursor() {
        return this.nextCursor;
    }

    @JsonAlias("group_chat_list")
    public void setGroupChatList(final List<ChatSimpleInfo> groupChatList) {
        this.groupChatList = groupChatList;
    }

    @JsonAlias("next_cursor")
    public void setNextCursor(final String nextCursor) {
        this.nextCursor = nextCursor;
    }
}

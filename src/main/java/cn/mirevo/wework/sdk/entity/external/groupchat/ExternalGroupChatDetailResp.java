package cn.mirevo.wework.sdk.entity.external.groupchat;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Description:
 *  {
 *     "errcode": 0,
 *     "errmsg": "ok",
 *     "group_chat": {
 *         "chat_id": "wrOgQhDgAAMYQiS5ol9G7gK9JVAAAA",
 *         "name": "微信红包项目群",
 *         "owner": "USERID1",
 *         "create_time": 1580123399,
 *         "notice": "群公告",
 *         "member_list": [
 *             {
 *                 "userid": "USERID2",
 *                 "type": 1,
 *                 "join_time": 1573194067,
 *                 "join_scene": 1,
 *                 "group_nickname": "",
 *                 "name": "群昵称"
 *             },
 *             {
 *                 "userid": "USERID1",
 *                 "type": 1,
 *                 "join_time": 1573194067,
 *                 "join_scene": 1,
 *                 "group_nickname": "",
 *                 "name": ""
 *             }
 *         ],
 *         "admin_list": [
 *             {
 *                 "userid": "USERID1"
 *             }
 *         ]
 *     }
 * }
 */
@EqualsAndHashCode(callSuper = true)
@ToString
public class ExternalGroupChatDetailResp extends ErrorCode {

    private static final long serialVersionUID = 1L;

    /**
     * 群详情信息
     */
    @JsonAlias("group_chat")
    private ChatDetailInfo groupChat;

    /**
     * In the sample above, the owner USERID1 also appears in member_list and admin_list, so
     * counting members must not add the owner again.
     */
    public ChatDetailInfo getGroupChat() {
        return this.groupChat;
    }

    /**
     * Filled only from the JSON key group_chat or groupChat; if neither is present the field stays
     * null.
     */
    @JsonAlias("group_chat")
    public void setGroupChat(final ChatDetailInfo groupChat) {
        this.groupChat = groupChat;
    }
}

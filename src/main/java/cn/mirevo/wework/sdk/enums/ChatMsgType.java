/*
 * Maps each chat message type string from the WeChat side to an enum constant, each with a Chinese
 * description. Each constant's value is its wire string. A static map built from all constants
 * when the class initializes lets getType turn a received type string back into its constant.
 */
package cn.mirevo.wework.sdk.enums;

import java.util.Arrays;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

public enum ChatMsgType {

    /**
     * 文本
     */
    TEXT("text", "文本"),
    /**
     * 图片
     */
    IMAGE("image", "图片"),
    /**
     * 撤回消息
     */
    REVOKE("revoke", "撤回消息"),
    /**
     * 同意存档会话内容
     */
    AGREE("agree", "同意存档会话内容"),
    /**
     * 不同意存档会话内容
     */
    DISAGREE("disagree", "不同意存档会话内容"),
    /**
     * 语音
     */
    VOICE("voice", "语音"),
    /**
     * 视频
     */
    VIDEO("video", "视频"),
    /**
     * 名片
     */
    CARD("card", "名片"),
    /**
     * 位置
     */
    LOCATION("location", "位置"),
    /**
     * 表情
     */
    EMOTION("emotion", "表情"),
    /**
     * 文件
     */
    FILE("file", "文件"),
    /**
     * 链接
     */
    LINK("link", "链接"),
    /**
     * 小程序消息
     */
    WEAPP("weapp", "小程序消息"),
    /**
     * 会话记录消息
     */
    CHATRECORD("chatrecord", "会话记录消息"),
    /**
     * 待办消息
     */
    TODO("todo", "待办消息"),
    /**
     * 投票消息
     */
    VOTE("vote", "投票消息"),
    /**
     * 填表消息
     */
    COLLECT("collect", "填表消息"),
    /**
     * 红包消息
     */
    REDPACKET("redpacket", "红包消息"),
    /**
     * 会议邀请消息
     */
    MEETING("meeting", "会议邀请消息"),
    /**
     * 切换企业日志
     */
    SWITCH("switch", "切换企业日志"),
    /**
     * 在线文档消息
     */
    DOCMSG("docmsg", "在线文档消息"),
    /**
     * MarkDown格式消息
     */
    MARKDOWN("", "MarkDown格式消息"),
    /**
     * 图文消息
     */
    NEWS("news", "图文消息"),
    /**
     * 日程消息
     */
    CALENDAR("calendar", "日程消息"),
    /**
     * 混合消息
     */
    MIXED("mixed", "混合消息"),
    /**
     * 音频存档消息
     */
    MEETING_VOICE_CALL("meeting_voice_call", "音频存档消息"),
    /**
     * 音频共享文档消息
     */
    VOIP_DOC_SHARE("voip_doc_share", "音频共享文档消息"),
    /**
     * 互通红包消息
     */
    EXTERNAL_REDPACKET("external_redpacket", "互通红包消息"),
    /**
     * 视频号消息
     */
    SPHFEED("sphfeed", "视频号消息"),
    /**
     * 音视频通话
     */
    VOIPTEXT("voiptext", "音视频通话"),
    /**
     * 微盘文件
     */
    QYDISKFILE("qydiskfile", "微盘文件");


    /**
     * Built after the constants exist, so values() is complete here. Collectors.toMap throws
     * IllegalStateException on a repeated key, so two constants sharing a value would make the
     * enum fail to initialize.
     */
    private static final Map<String, ChatMsgType> CACHE = Arrays.stream(values())
            .collect(Collectors.toMap(ChatMsgType::getValue, Function.identity()));

    /**
     * The exact type string used on the WeChat side, and the key used for the map lookup.
     */
    private final String value;
    /**
     * Chinese label for display only; lookups never read it.
     */
    private final String desc;

    ChatMsgType(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public String getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * 根据微信侧的类型获取类型枚举
     * @param value 微信侧的类型
     * @return 类型枚举
     */
    public static ChatMsgType getType(String value) {
        // A plain map lookup, so it matches the value exactly and is case sensitive. For example,
        // "text" gives TEXT, while "Text" or any unknown string gives null, so callers must handle
        // null.
        return CACHE.get(value);
    }
}

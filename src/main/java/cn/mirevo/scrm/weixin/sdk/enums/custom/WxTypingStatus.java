/*
 * Two typing-indicator states: a user is typing, or typing is cancelled.
 */
package cn.mirevo.scrm.weixin.sdk.enums.custom;

public enum WxTypingStatus {
    /**
     * 正在输入
     */
    Typing,
    /**
     * 取消状态：取消正在输入
     */
    CancelTyping
}

/*
 * Four message delivery states with no mapped strings; only their constant names identify them.
 */
package cn.mirevo.scrm.weixin.sdk.enums;

public enum WxMsgStatus {
    SEND_SUCCESS,
    SENDING,
    SEND_FAIL,
    DELETE,

}

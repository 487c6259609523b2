/*
 * Root type for reply messages, exposing an XML rendering hook.
 */
package cn.mirevo.wework.sdk.entity;

public class BaseRespMsg {

    /**
     * 返回的消息内容xml格式
     * @return xml格式的消息内容
     */
    public String toXml() {
        return "";
    }
}

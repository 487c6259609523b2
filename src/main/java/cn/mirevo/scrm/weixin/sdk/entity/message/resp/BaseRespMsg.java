/*
 * Base for outgoing reply messages: builds the shared XML header from the inherited addressing and
 * type fields, which subclasses extend with their own tags and wrap in a root element, or reject.
 */
package cn.mirevo.scrm.weixin.sdk.entity.message.resp;

import cn.mirevo.scrm.weixin.sdk.entity.message.BaseMsg;
import cn.mirevo.scrm.weixin.sdk.utils.MsgXmlBuilder;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public abstract class BaseRespMsg extends BaseMsg {

    private static final long serialVersionUID = 3550839891058945212L;

    /**
     * 此字段并不用于xml转换
     */
    private Integer sendIgnoreReprint;

    private String clientMsgId;

    public String toXml() {
        MsgXmlBuilder builder = new MsgXmlBuilder();
        builder.addCData("ToUserName", toUserName);
        builder.addCData("FromUserName", fromUserName);
        // CreateTime is whole seconds since the epoch, read again on every call.
        builder.addTag("CreateTime", String.valueOf(System.currentTimeMillis() / 1000));
        builder.addCData("MsgType", msgType);
        return builder.toString();
    }

}

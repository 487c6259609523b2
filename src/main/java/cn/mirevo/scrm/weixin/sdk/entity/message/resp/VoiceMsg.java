/*
 * Builds a voice reply. The constructor fixes the voice type, and toXml puts a MediaId CDATA
 * inside a Voice element after the base fields.
 */
package cn.mirevo.scrm.weixin.sdk.entity.message.resp;

import cn.mirevo.scrm.weixin.sdk.enums.WxMsgType;
import cn.mirevo.scrm.weixin.sdk.utils.MsgXmlBuilder;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class VoiceMsg extends BaseRespMsg {

    private static final long serialVersionUID = 1L;

    /**
     * 通过素材管理中的接口上传多媒体文件，得到的id
     */
    @JsonProperty(value = "media_id")
    private String mediaId;

    public VoiceMsg() {
        this.msgType = WxMsgType.Voice.getValue();
    }

    @Override
    public String toXml() {
        MsgXmlBuilder builder = new MsgXmlBuilder(super.toXml());
        builder.append("<Voice>");
        builder.addCData("MediaId", mediaId);
        builder.append("</Voice>");
        builder.surroundWith("xml");
        return builder.toString();
    }
}

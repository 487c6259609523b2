/*
 * Reply that points at previously uploaded video content by media id, sent as JSON under media_id;
 * the constructor fixes its type and toXml always throws UnsupportedOperationException.
 */
package cn.mirevo.scrm.weixin.sdk.entity.message.resp;

import cn.mirevo.scrm.weixin.sdk.enums.WxMsgType;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class MpVideoMsg extends BaseRespMsg {

    private static final long serialVersionUID = 6548435629370131346L;

    @JsonProperty(value = "media_id")
    private String mediaId;

    public MpVideoMsg() {
        this.msgType = WxMsgType.MpVideo.getValue();
    }

    @Override
    public String toXml() {
        throw new UnsupportedOperationException("此类消息不支持以XML格式回复给用户");
    }

}

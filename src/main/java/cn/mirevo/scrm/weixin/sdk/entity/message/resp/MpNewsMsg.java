/*
 * Reply that points at previously uploaded news content by media id, sent as JSON under media_id;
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
public class MpNewsMsg extends BaseRespMsg {

    private static final long serialVersionUID = -3995507511023950513L;

    @JsonProperty(value = "media_id")
    private String mediaId;

    public MpNewsMsg() {
        this.msgType = WxMsgType.MpNews.getValue();
    }

    @Override
    public String toXml() {
        throw new UnsupportedOperationException("此类消息不支持以XML格式回复给用户");
    }

}

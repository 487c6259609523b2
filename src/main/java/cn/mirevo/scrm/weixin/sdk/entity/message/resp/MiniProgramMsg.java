/*
 * Holds a mini program card reply made of a title, appid, page path and thumbnail media id, which
 * are mapped to JSON keys. The constructor sets the mini program page type, and the message cannot
 * be rendered as XML.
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
public class MiniProgramMsg extends BaseRespMsg {

    private static final long serialVersionUID = 1L;

    /**
     * 小程序卡片的标题
     */
    @JsonProperty(value = "title")
    private String title;

    /**
     * 小程序的appid
     */
    @JsonProperty(value = "appid")
    private String appId;

    /**
     * 小程序的页面路径
     */
    @JsonProperty(value = "pagepath")
    private String pagePath;

    /**
     * 小程序卡片的缩略图媒体id
     */
    @JsonProperty(value = "thumb_media_id")
    private String thumbMediaId;

    public MiniProgramMsg() {
        this.msgType = WxMsgType.MiniProgramPage.getValue();
    }

    /**
     * Always throws UnsupportedOperationException, so this message type can only be sent in JSON
     * form and never as a passive XML reply.
     */
    @Override
    public String toXml() {
        throw new UnsupportedOperationException("此类消息不支持以XML格式回复给用户");
    }
}

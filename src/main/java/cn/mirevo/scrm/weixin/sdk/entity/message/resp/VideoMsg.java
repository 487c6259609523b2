/*
 * Builds a video reply with a media id, thumbnail media id, title and description. The constructor
 * sets the video type, and toXml renders part of the fields inside a Video element.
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
public class VideoMsg extends BaseRespMsg {

    private static final long serialVersionUID = 1L;

    /**
     * 通过素材管理中的接口上传多媒体文件，得到的id
     */
    @JsonProperty(value = "media_id")
    private String mediaId;

    /**
     * 缩略图的媒体ID（客服消息）
     */
    @JsonProperty(value = "thumb_media_id")
    private String thumbMediaId;

    /**
     * 视频消息的标题
     */
    @JsonProperty(value = "title")
    private String title;

    /**
     * 视频消息的描述
     */
    @JsonProperty(value = "description")
    private String description;

    public VideoMsg() {
        this.msgType = WxMsgType.Video.getValue();
    }

    @Override
    public String toXml() {
        // Writes MediaId, Title and Description inside Video after the base fields; thumbMediaId
        // is carried only in the JSON mapping and is absent from the XML.
        MsgXmlBuilder builder = new MsgXmlBuilder(super.toXml());
        builder.append("<Video>");
        builder.addCData("MediaId", mediaId);
        builder.addCData("Title", title);
        builder.addCData("Description", description);
        builder.append("</Video>");
        builder.surroundWith("xml");
        return builder.toString();
    }
}

/*
 * Builds a music reply with a title, description, normal and high quality links and a thumbnail
 * media id. The type is set to the music value when the object is built, and toXml writes every
 * field into a Music element.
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
public class MusicMsg extends BaseRespMsg {

    private static final long serialVersionUID = 1L;

    /**
     * 音乐标题
     */
    @JsonProperty(value = "title")
    private String title;

    /**
     * 音乐描述
     */
    @JsonProperty(value = "description")
    private String description;

    /**
     * 音乐链接
     */
    @JsonProperty(value = "musicurl")
    private String musicUrl;

    /**
     * 高质量音乐链接，WIFI环境优先使用该链接播放音乐
     */
    @JsonProperty(value = "hqmusicurl")
    private String hqMusicUrl;

    /**
     * 缩略图的媒体id
     */
    @JsonProperty(value = "thumb_media_id")
    private String thumbMediaId;

    public MusicMsg() {
        this.msgType = WxMsgType.Music.getValue();
    }

    @Override
    public String toXml() {
        // Appends the children in the fixed order Title, Description, MusicUrl, HQMusicUrl and
        // ThumbMediaId after the base fields, and only then wraps everything in the xml element.
        MsgXmlBuilder builder = new MsgXmlBuilder(super.toXml());
        builder.append("<Music>");
        builder.addCData("Title", title);
        builder.addCData("Description", description);
        builder.addCData("MusicUrl", musicUrl);
        builder.addCData("HQMusicUrl", hqMusicUrl);
        builder.addCData("ThumbMediaId", thumbMediaId);
        builder.append("</Music>");
        builder.surroundWith("xml");
        return builder.toString();
    }
}

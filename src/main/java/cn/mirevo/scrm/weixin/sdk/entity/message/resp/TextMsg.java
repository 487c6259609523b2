/*
 * Text reply whose body is built in a buffer through chainable print-style calls and HTML-like
 * link tags. It is then exposed as the content JSON property or embedded as a Content CDATA block
 * in the XML reply. setContent replaces the buffer, so earlier printed text is lost and later
 * calls append to the new text.
 */
package cn.mirevo.scrm.weixin.sdk.entity.message.resp;

import cn.mirevo.scrm.weixin.sdk.enums.WxMsgType;
import cn.mirevo.scrm.weixin.sdk.utils.MsgXmlBuilder;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NonNull;
import lombok.ToString;

@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@Data
public class TextMsg extends BaseRespMsg {

    private static final long serialVersionUID = 2896171843831253400L;

    /**
     * Hidden from JSON; getContent exposes its current text instead.
     */
    @JsonIgnore
    private StringBuffer contentBuilder;

    public TextMsg() {
        contentBuilder = new StringBuffer();
        this.msgType = WxMsgType.Text.getValue();
    }

    @JsonProperty(value = "content")
    public String getContent() {
        return contentBuilder.toString();
    }

    /**
     * content must not be null, because the StringBuffer constructor rejects null.
     */
    public void setContent(String content) {
        contentBuilder = new StringBuffer(content);
    }

    /**
     * 打印字符串，不会换行
     *
     * @param content 需要打印的字符串
     */
    public TextMsg print(String content){
        // Null is ignored, so print(null) leaves the content unchanged.
        if (content != null) {
            contentBuilder.append(content);
        }
        return this;
    }

    /**
     * 打印字符串，会换行
     *
     * @param content 需要打印的字符串
     */
    public TextMsg println(String content) {
        if (content != null) {
            contentBuilder.append(content);
        }
        // The newline is added even when content is null, so println(null) acts like println().
        contentBuilder.append("\n");
        return this;
    }

    public TextMsg println() {
        contentBuilder.append("\n");
        return this;
    }

    /**
     * 打印对象
     *
     * @param format 格式
     * @param args   参数列表
     */
    public TextMsg printf(String format, Object... args) {
        // No newline is added; for example printf("%d items", 3) appends "3 items".
        String content = String.format(format, args);
        contentBuilder.append(content);
        return this;
    }

    /**
     * 添加超链接
     *
     * @param title 内容
     * @param url   链接
     */
    public TextMsg addHyperlink(@NonNull String title, @NonNull String url) {
        // For title A and url u this appends <a href="u">A</a>; Lombok's @NonNull makes a null
        // title or url throw NullPointerException before anything is appended.
        contentBuilder.append("<a href=\"").append(url).append("\">");
        contentBuilder.append(title);
        contentBuilder.append("</a>");
        return this;
    }

    /**
     * 添加小程序
     *
     * @param title   小程序内容
     * @param appId   小程序id
     * @param appPath 小程序路径
     * @param url     垫底链接
     */
    public TextMsg addMiniProgram(@NonNull String title, @NonNull String appId, @NonNull String appPath,
                                  String url) {
        // Attributes are written in the order href, data-miniprogram-appid, data-miniprogram-path,
        // each value inside double quotes as given.
        contentBuilder.append("<a");
        contentBuilder.append(" href=\"").append(url).append("\"");
        contentBuilder.append(" data-miniprogram-appid=\"").append(appId).append("\"");
        contentBuilder.append(" data-miniprogram-path=\"").append(appPath).append("\"");
        contentBuilder.append(">");
        contentBuilder.append(title);
        contentBuilder.append("</a>");
        return this;
    }


    @Override
    public String toXml() {
        // Starts from the shared header, adds Content, then wraps everything in an xml root
        // element.
        MsgXmlBuilder builder = new MsgXmlBuilder(super.toXml());
        builder.addCData("Content", contentBuilder.toString());
        builder.surroundWith("xml");
        return builder.toString();
    }
}

/*
 * Maps the message type strings to constants, both through a value map and from material type
 * names.
 */
package cn.mirevo.scrm.weixin.sdk.enums;

import java.util.HashMap;
import java.util.Map;

public enum WxMsgType {
    Text("text"),
    Image("image"),
    Voice("voice"),
    Video("video"),
    ShortVideo("shortvideo"),
    Location("location"),
    Link("link"),
    Event("event"),
    Music("music"),
    News("news"),
    MpNews("mpnews"),
    MpVideo("mpvideo"),
    WxCard("wxcard"),
    MsgMenu("msgmenu"),
    MiniProgramPage("miniprogrampage"),

    /*以下为客服消息，内定消息*/
    TransferCustomerService("transfer_customer_service"),
    ;

    private static final Map<String, WxMsgType> cache = new HashMap<>();

    /**
     * The lookup is exact and case-sensitive, and unknown types return null. For example,
     * get("mpnews") gives MpNews.
     */
    public static WxMsgType get(String msgType) {
        return cache.get(msgType);
    }

    static {
        for (WxMsgType e : WxMsgType.values()) {
            cache.put(e.getValue(), e);
        }
    }

    private String value;
    private WxMsgType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Material names map to different constants than get() would give: "news" yields MpNews, not
     * News. Any other name yields null. A null argument throws NullPointerException because the
     * switch is on a String.
     */
    public static WxMsgType fromMaterialType(String materialType) {
        switch (materialType) {
            case "news" :
                return MpNews;
            case "video" :
                return Video;
            case "text" :
                return WxMsgType.Text;
            case "image" :
                return Image;
            case "voice" :
                return Voice;
            default:
                return null;
        }
    }
}

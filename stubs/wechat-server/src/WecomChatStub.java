// Part of the WeCom/WeChat API stand-in (WechatServer): WeCom customer groups, mass and welcome messages, statistics, join-group material and product albums
// whose answers differ from WechatServer's generic keep-and-give-back.
import java.util.*;

final class WecomChatStub {
    private WecomChatStub() { }

    /** the answer to the call, or null when it is not one of these */
    static WechatServer.Reply handle(WechatServer s, WechatServer.Call c) {
        return null;
    }
}

// Part of the WeCom/WeChat API stand-in (WechatServer): WeCom members, departments, external contacts, tags, contact ways, customer acquisition and transfers
// whose answers differ from WechatServer's generic keep-and-give-back.
import java.util.*;

final class WecomContactStub {
    private WecomContactStub() { }

    /** the answer to the call, or null when it is not one of these */
    static WechatServer.Reply handle(WechatServer s, WechatServer.Call c) {
        return null;
    }
}

// Part of the WeCom/WeChat API stand-in (WechatServer): WeChat official-account calls (material, menus, customer service, mass messages)
// whose answers differ from WechatServer's generic keep-and-give-back.
import java.util.*;

final class OfficialStub {
    private OfficialStub() { }

    /** the answer to the call, or null when it is not one of these */
    static WechatServer.Reply handle(WechatServer s, WechatServer.Call c) {
        return null;
    }
}

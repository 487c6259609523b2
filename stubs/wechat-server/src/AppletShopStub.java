// Part of the WeCom/WeChat API stand-in (WechatServer): WeChat mini-program, open-platform and shop (product/...) calls
// whose answers differ from WechatServer's generic keep-and-give-back.
import java.util.*;

final class AppletShopStub {
    private AppletShopStub() { }

    /** the answer to the call, or null when it is not one of these */
    static WechatServer.Reply handle(WechatServer s, WechatServer.Call c) {
        return null;
    }
}

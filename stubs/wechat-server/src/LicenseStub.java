// Part of the WeCom/WeChat API stand-in (WechatServer): WeCom's licence (接口许可) calls: orders, codes and accounts
// whose answers differ from WechatServer's generic keep-and-give-back.
import java.util.*;

final class LicenseStub {
    private LicenseStub() { }

    /** the answer to the call, or null when it is not one of these */
    static WechatServer.Reply handle(WechatServer s, WechatServer.Call c) {
        return null;
    }
}

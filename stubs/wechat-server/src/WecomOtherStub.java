// Part of the WeCom/WeChat API stand-in (WechatServer): the other WeCom calls (messages, OA, agents, id conversion, 3rd-party sign-in)
// whose answers differ from WechatServer's generic keep-and-give-back.
import java.util.*;

final class WecomOtherStub {
    private WecomOtherStub() { }

    /** the answer to the call, or null when it is not one of these */
    static WechatServer.Reply handle(WechatServer s, WechatServer.Call c) {
        return null;
    }
}

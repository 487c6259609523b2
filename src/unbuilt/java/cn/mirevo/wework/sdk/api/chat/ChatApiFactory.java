/*
 * Keeps one ChatApi per corp id in a static map and ties release of its SDK handle to removal from
 * the map. put destroys any instance already stored under the same corp id, and destroy and
 * destroyAll call destroySdk on what they remove. The proxy, passwd and timeout setters are
 * instance methods, yet they apply the value to every registered ChatApi.
 */
package cn.mirevo.wework.sdk.api.chat;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ChatApiFactory {

    public static Map<String, ChatApi> map = new HashMap<>();


    public static ChatApi get(String corpId) {
        return map.get(corpId);
    }

    public static void put(ChatApi api) {
        String corpId = api.getCorpId();
        // Without this, replacing an entry would leave the old instance's native handle alive and
        // unreachable.
        destroy(corpId);
        map.put(corpId, api);
    }

    public static Collection<ChatApi> getAll() {
        // Returns the map's live values view, so later puts and removals show through it.
        return map.values();
    }

    public static void destroy(String corpId) {
        ChatApi exists = map.remove(corpId);
        if (exists != null) {
            exists.destroySdk();
        }
    }
    public static void destroyAll() {
        Iterator<Map.Entry<String, ChatApi>> it = map.entrySet().iterator();
        while(it.hasNext()){
            Map.Entry<String, ChatApi> e =it.next();
            e.getValue().destroySdk();
            // Removing through the iterator avoids ConcurrentModificationException. If destroySdk
            // throws, that entry and the ones not yet visited stay in the map.
            it.remove();
        }
    }

    public void setProxy(String proxy) {
        Iterator<Map.Entry<String, ChatApi>> it = map.entrySet().iterator();
        while(it.hasNext()){
            Map.Entry<String, ChatApi> e =it.next();
            e.getValue().setProxy(proxy);
        }
    }

    public void setPasswd(String passwd) {
        Iterator<Map.Entry<String, ChatApi>> it = map.entrySet().iterator();
        while(it.hasNext()){
            Map.Entry<String, ChatApi> e =it.next();
            e.getValue().setPasswd(passwd);
        }
    }

    public void setTimeout(int timeout) {
        Iterator<Map.Entry<String, ChatApi>> it = map.entrySet().iterator();
        while(it.hasNext()){
            Map.Entry<String, ChatApi> e =it.next();
            e.getValue().setTimeout(timeout);
        }
    }
}

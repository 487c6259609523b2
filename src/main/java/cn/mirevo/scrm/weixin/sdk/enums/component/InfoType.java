/*
 * Maps the info type strings of authorization pushes to constants, each with a readable
 * description. Lookup goes through a map built once from every constant's type.
 */
package cn.mirevo.scrm.weixin.sdk.enums.component;

import java.util.HashMap;
import java.util.Map;

public enum  InfoType {
    /************************
     * 授权服务器侧推送的项目
     ************************/
    /**ticket推送*/
    component_verify_ticket("component_verify_ticket", "ticket推送消息"),
    /**授权成功*/
    authorized("authorized", "授权成功通知"),
    /**解除授权*/
    unauthorized("unauthorized", "取消授权通知"),
    /**授权更新*/
    updateauthorized("updateauthorized", "授权更新通知"),
    /**小程序快速注册审核通知 */
    notify_third_fastregister("notify_third_fasteregister", "快速注册小程序审核通知"),
    ;

    /**
     * The map is keyed by getType(), not by the constant name. The two can differ, as they do for
     * notify_third_fastregister.
     */
    private static final Map<String, InfoType> cache ;

    static {
        cache = new HashMap<>();
        for (InfoType e : InfoType.values()) {
            cache.put(e.getType(), e);
        }
    }

    /**
     * Returns null for any string that is not a constant's type; the match is exact.
     */
    public static final InfoType get(String type) {
        return cache.get(type);
    }

    private String type;
    private String desc;

    public String getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    private InfoType(String type, String desc) {
        this.type = type;
        this.desc = desc;
    }
}

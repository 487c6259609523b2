/*
 * Maps the event strings in incoming messages to constants. Lookup goes through a map built once
 * from every constant's value. The strings mix upper and lower case, such as SCAN and subscribe,
 * so callers must pass the exact text.
 */
package cn.mirevo.scrm.weixin.sdk.enums;

import java.util.HashMap;
import java.util.Map;

public enum  WxEventType {
    /**
     * 关注公众号
     */
    SUBSCRIBE("subscribe"),
    /**
     * 取消关注
     */
    UNSUBSCRIBE("unsubscribe"),
    /**扫带参数二维码事件，用户关注公众号的情况下*/
    SCAN("SCAN"),
    /**上报地理位置*/
    LOCATION("LOCATION"),
    /**自定义菜单点击事件*/
    CLICK("CLICK"),
    /**点击菜单跳转链接*/
    VIEW("VIEW"),
    VIEW_MINI_PROGRAM("view_miniprogram"),
    /**扫码 二维码触发的事件*/
    SCAN_CODE_PUSH("scancode_push"),
    /**不可跳转的扫码*/
    SCAN_CODE_WAIT_MSG("scancode_waitmsg"),
    /**拍照 二维码触发的事件*/
    PIC_SYS_PHOTO("pic_sysphoto"),
    /**弹出拍照或相册发图*/
    PIC_PHOTO_OR_ALBUM("pic_photo_or_album"),
    /**弹出微信相册*/
    PIC_WEIXIN("pic_weixin"),
    /**事件中地理位置*/
    LOCATION_SELECT("location_select"),
    MASS_SEND_JOB_FINISH("MASSSENDJOBFINISH"),
    TEMPLATE_SEND_JOB_FINISH("TEMPLATESENDJOBFINISH"),

    /*微信小商店事件*/
    /**审核事件推送*/
    SHOP_PRODUCT_SPU_AUDIT("product_spu_audit"),
    /**上下架*/
    SHOP_PRODUCT_SPU_LISTING("product_spu_listing"),
    /**发货通知*/
    SHOP_ORDER_UPDATE("product_order_status_update"),
    /**售后回调*/
    SHOP_AFTER_SALE_UPDATE("product_after_sale_status"),
    /**商品状态标更*/
    SHOP_PRODUCT_SPU_UPDATE("product_spu_update"),

    /*微信服务市场事件推送*/
    /**审核通过事件推送*/
    WEAPP_AUDIT_SUCCESS("weapp_audit_success"),
    /*审核失败通知*/
    WEAPP_AUDIT_FAIL("weapp_audit_fail"),
    /**审核延迟*/
    WEAPP_AUDIT_DELAY("weapp_audit_delay"),
    /**小程序改名审核*/
    WXA_NICKNAME_AUDIT("wxa_nickname_audit"),
    /**小程序类目*/
    WXA_CATEGORY_AUDIT("wxa_category_audit"),
    ;

    /**
     * The map is keyed by getValue(), not by name(), and is filled by the static block below. If
     * two constants shared a value, the later one would replace the earlier.
     */
    private static final Map<String, WxEventType> cache = new HashMap<>();

    /**
     * Matching is exact and case-sensitive, and unknown strings return null. For example,
     * get("SCAN") gives SCAN, while get("scan") gives null.
     */
    public static WxEventType get(String value){
        return cache.get(value);
    }

    static {
        // This block runs after every constant is constructed and after cache is initialized, so
        // each value is already set.
        for (WxEventType e : WxEventType.values()){
            cache.put(e.getValue(), e);
        }
    }

    /**
     * Every constructor call overwrites this default empty string.
     */
    private String value = "";

    private WxEventType(String value){
        this.value = value;
    }

    public String getValue() {
        return value;
    }

}

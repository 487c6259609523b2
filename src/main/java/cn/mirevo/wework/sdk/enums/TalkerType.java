/*
 * Maps kinds of conversation partners to integer codes 1 to 4 and descriptions. A static map
 * handles lookup by code, and a linear scan handles lookup by description.
 */
package cn.mirevo.wework.sdk.enums;

import com.google.common.collect.Maps;

import java.util.Map;

/**
 * @desc: 交谈对象类型 
 */
public enum TalkerType {

    CONTACT(1, "联系人"),
    CHATROOM(2, "群"),
    GROUPSNED_HELPER(3, "群发助手"),
    WECHAT_TEAM(4, "微信团队"),
    ;

    private Integer value;

    private String desc;

    private static Map<Integer, TalkerType> map;

    static {
        // Filled once when the class initializes; each code is unique, so no entry overwrites
        // another.
        map = Maps.newHashMap();
        for (TalkerType type : TalkerType.values()) {
            map.put(type.value, type);
        }
    }

    public static TalkerType getType(Integer type) {
        // An unknown or null code yields null.
        return map.get(type);
    }

    public static Integer getValueByDesc(String desc) {
        for (TalkerType type : TalkerType.values()) {
            // desc must not be null, or this call throws; when no description matches, the method
            // returns null.
            if (desc.equals(type.getDesc())) {
                return type.getValue();
            }
        }

        return null;
    }

    public int getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }

    TalkerType(Integer value, String desc) {
        this.value = value;
        this.desc = desc;
    }

}

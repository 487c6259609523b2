/*
 * Enumerates the chat list status filters. Each pairs an integer code from 0 to 3 with a
 * description, and both are exposed through getters.
 */
package cn.mirevo.wework.sdk.enums;

public enum ChatStatusFilter {

    ALL(0, "所有列表(即不过滤)"),
    TRANSFER_WAIT(1, "离职待继承"),
    TRANSFER_GOING(2, "离职继承中"),
    TRANSFER_DONE(3, "离职继承完成")
    ;

    private int value;
    private String desc;

    ChatStatusFilter(int value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public int getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }
}

/*
 * Lists the states of an API log entry, each with a numeric code and a Chinese label: NOT_READY is
 * -1, and codes 0 to 3 run from waiting through running to finished or failed.
 */
package cn.mirevo.wework.sdk.enums;

public enum ApiLogStatus {
    NOT_READY(-1, "未就绪"),
    INIT(0, "待执行"),
    RUNNING(1, "执行中"),
    FINISH(2, "正常完成"),
    EXCEPTION(3, "执行异常");

    private Integer status;
    private String desc;

    ApiLogStatus(Integer status, String desc) {
        this.status = status;
        this.desc = desc;
    }

    public Integer getStatus() {
        return status;
    }

    public String getDesc() {
        return desc;
    }
}

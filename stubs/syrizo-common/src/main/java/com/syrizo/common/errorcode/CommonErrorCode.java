// Stand-in for the maker's common library (com.syrizo.common), which can't be had:
// only the members this project calls.
package com.syrizo.common.errorcode;

/**
 * 通用错误码
 */
public enum CommonErrorCode {

    SYSTEM_ERROR(500, "系统异常"),
    PARAM_ERROR(400, "参数错误"),
    BUSINESS_ERROR(600, "业务异常");

    private final int code;
    private final String message;

    CommonErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

// Stand-in for the maker's common library (com.syrizo.common), which can't be had:
// only the members this project calls.
package com.syrizo.common.exception;

import com.syrizo.common.errorcode.CommonErrorCode;

/**
 * 业务异常，带错误码
 */
public class BusinessException extends RuntimeException {

    private final CommonErrorCode errorCode;

    public BusinessException(CommonErrorCode errorCode) {
        this(errorCode, errorCode.getMessage());
    }

    public BusinessException(CommonErrorCode errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public CommonErrorCode getErrorCode() {
        return errorCode;
    }
}

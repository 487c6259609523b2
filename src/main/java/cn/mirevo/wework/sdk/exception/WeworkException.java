/*
 * Turns error codes from WeChat Work responses into unchecked exceptions. The isSuccess overloads
 * return true for a null or zero code and throw otherwise. The thrown message is looked up by code
 * in a resource bundle, falling back to the response's own message and then to a default.
 */
package cn.mirevo.wework.sdk.exception;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import java.util.ResourceBundle;

import lombok.NonNull;

public class WeworkException extends RuntimeException{

    private static final long serialVersionUID = 3738216579645492071L;
    private static final String MESSAGE_FORMAT = "error(%d):%s";
    private static final String DEFAULT_ERROR_MESSAGE = "请求微信接口失败，未知错误。";
    /**
     * Loaded once when the class initializes. If the bundle is missing, getBundle throws
     * MissingResourceException and the class fails to load.
     */
    private static final ResourceBundle RESOURCE_BUNDLE =  ResourceBundle.getBundle("message.WeworkErrorCode");

    private final Integer errorCode;

    private final String errorMsg;

    private final String hint;

    public WeworkException(Integer errorCode, String errorMsg, String hint){
        // For example, code 123 with message "bad" gives the exception message "error(123):bad".
        super(String.format(MESSAGE_FORMAT, errorCode, errorMsg));
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.hint = hint;
    }

    public String getHint() {
        return hint;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * Any lookup failure, such as a missing key, returns null so isSuccess can fall back. A null
     * code is looked up under the key "null".
     */
    public static String getErrorMsg(Integer errorCode){
       try {
          return RESOURCE_BUNDLE.getString(String.valueOf(errorCode));
       }catch (Exception e){
          return null;
       }
    }

    public static boolean isSuccess(@NonNull Integer errorCode) throws WeworkException {
        return isSuccess(errorCode, DEFAULT_ERROR_MESSAGE);
    }

    public static boolean isSuccess(@NonNull ErrorCode error) throws WeworkException {
        return isSuccess(error.getErrCode(), error.getErrMsg());
    }

    /**
     * Worked case: if code 5 has no bundle entry and originErrorMsg is "bad", it throws with
     * errorMsg "bad" and hint "bad".
     */
    public static boolean isSuccess(Integer errorCode, String originErrorMsg) throws WeworkException {
        if(errorCode != null && errorCode != 0) {
            String errorMsg = getErrorMsg(errorCode);
            if(errorMsg == null){
                if(originErrorMsg != null) {
                    errorMsg = originErrorMsg;
                }else{
                    errorMsg = DEFAULT_ERROR_MESSAGE;
                }
            }
            // The hint keeps the caller's message even when the bundle text replaced it, so both
            // remain available.
            throw new WeworkException(errorCode, errorMsg, originErrorMsg);
        }
        return true;
    }
}

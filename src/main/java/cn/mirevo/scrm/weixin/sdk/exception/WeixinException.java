/*
 * Runtime exception for failed Weixin API calls that carries a numeric error code and its message.
 * The static isSuccess overloads check a returned code: a null or zero code returns true, and any
 * other code throws. The message comes from the message.WeixinErrorCode bundle, keyed by the
 * code's decimal string. If the bundle has no entry, the caller's default is used, and then the
 * built-in generic text.
 */
package cn.mirevo.scrm.weixin.sdk.exception;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;

import java.util.ResourceBundle;

import lombok.NonNull;

import org.apache.commons.lang3.StringUtils;

/**
 * 微信异常类
 */
public class WeixinException extends RuntimeException {

	private static final long serialVersionUID = 3738216579645492071L;

	private static final String MESSAGE_FORMAT = "error(%d):%s";

	private static final String DEFAULT_ERROR_MESSAGE = "请求微信接口失败，未知错误。";

	/**
	 * Loaded once when the class initialises, so a missing bundle makes the class fail to load.
	 */
	private static ResourceBundle RESOURCE_BUNDLE =
			ResourceBundle.getBundle("message.WeixinErrorCode");

	private Integer errorCode;

	private String errorMsg;

	public static String getErrorMsg(Integer errorCode) {
		try {
			// A missing key or any other lookup failure returns null, which lets isSuccess fall
			// back to a default.
			return RESOURCE_BUNDLE.getString(String.valueOf(errorCode));
		} catch (Exception e) {
			return null;
		}
	}

    public static boolean isSuccess(@NonNull Integer errorCode) throws WeixinException {
		return isSuccess(errorCode, DEFAULT_ERROR_MESSAGE);
	}

    public static boolean isSuccess(@NonNull ErrorCode error) throws WeixinException {
        return WeixinException.isSuccess(error.getErrCode(), error.getErrMsg());
    }

	public static boolean isSuccess(Integer errorCode, String defaultErrorMsg)
			throws WeixinException {
		// A null code counts as success, just like zero.
		if (errorCode == null || errorCode == 0) {
			return true;
		}

		String errorMsg = getErrorMsg(errorCode);

		if (errorMsg == null) {
			// With one argument this passes only for a non-null, non-empty, non-whitespace
			// default.
			if (StringUtils.isNoneBlank(defaultErrorMsg)) {
				errorMsg = defaultErrorMsg;
			} else {
				errorMsg = DEFAULT_ERROR_MESSAGE;
			}
		}

		// Every non-zero code ends here, so isSuccess never returns false.
		throw new WeixinException(errorCode, errorMsg);

	}

	public WeixinException(Integer errorCode, String errorMsg) {
		// For example, code 40001 with message x gives "error(40001):x".
		super(String.format(MESSAGE_FORMAT, errorCode, errorMsg));
		this.errorCode = errorCode;
		this.errorMsg = errorMsg;
	}

	public Integer getErrorCode() {
		return errorCode;
	}
    
	public String getErrorMsg() {
		return errorMsg;
	}
	
}

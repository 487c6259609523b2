/*
 * Unchecked exception for failed interface calls, plus static checks that turn a return code into
 * true or a thrown exception. isSuccess treats null or 0 as success. For any other code, the
 * message comes from the message.WeworkErrorCode resource bundle, then the caller's message, then
 * a fixed default.
 */
package cn.mirevo.wework.sdk.exception;

import cn.mirevo.wework.sdk.entity.ErrorCode;

import java.util.ResourceBundle;

import lombok.NonNull;

public class WeworkException extends RuntimeException {

	private static final long serialVersionUID = 3738216579645492071L;

	private static final String MESSAGE_FORMAT = "error(%d):%s";

	private static final String DEFAULT_ERROR_MESSAGE = "请求微信接口失败，未知错误。";
	
	/**
	 * Loaded once at class initialization; if the bundle is missing, the class fails to
	 * initialize.
	 */
	private static ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle("message.WeworkErrorCode");

	/**
	 * 获取errorCode对应的错误消息。
	 * 
	 * @param errorCode
	 * @return
	 */
	public static String getErrorMsg(Integer errorCode) {
		try {
			// Keys are decimal code strings; a missing key or any lookup failure yields null
			// instead of throwing.
			return RESOURCE_BUNDLE.getString(String.valueOf(errorCode));
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * <b>判断请求微信接口是否成功</b></br>
	 * 
	 * @param errorCode
	 * @return
	 * @throws WeworkException
	 */
	public static boolean isSuccess(@NonNull Integer errorCode) throws WeworkException {
		return isSuccess(errorCode, DEFAULT_ERROR_MESSAGE);
	}
	
	/**
	 * <pre>
	 * <b>判断请求微信接口是否成功</b></br>
	 * 		1. 如果返回码有对应的错误信息，使用该信息</br>
	 * 		2. 如果返回码没有对应的错误信息，使用error中的errMsg；</br>
	 * 		3. 如果errMsg为null，使用DEFAULT_ERROR_MESSAGE；</br>
	 * </pre>
	 * 
	 * @param error
	 * @return
	 */
	public static boolean isSuccess(@NonNull ErrorCode error) throws WeworkException {
		// The response's own errMsg becomes the fallback when the bundle has no text for the code.
		return isSuccess(error.getErrCode(), error.getErrMsg());
	}
	
	/**
	 * <pre>
	 * <b>判断请求微信接口是否成功</b></br>
	 * 		1. 如果返回码有对应的错误信息，使用该信息</br>
	 * 		2. 如果返回码没有对应的错误信息，使用参数defaultErrorMsg；</br>
	 * 		3. 如果参数defaultErrorMsg 为null，使用DEFAULT_ERROR_MESSAGE；</br>
	 * </pre>
	 * 
	 * @param errorCode
	 * @param defaultErrorMsg
	 * @return
	 * @throws WeworkException 
	 */
	public static boolean isSuccess(Integer errorCode,String defaultErrorMsg) throws WeworkException {
		if (errorCode == null || errorCode == 0) {
			return true;
		}
		String errorMsg = getErrorMsg(errorCode);
		if (errorMsg == null) {
			if (defaultErrorMsg != null) {
				errorMsg = defaultErrorMsg;
			} else {
				errorMsg = DEFAULT_ERROR_MESSAGE;
			}
		}
		// Never returns false. For example, code 40001 with no bundle entry and a null default
		// throws with the fixed default message.
		throw new WeworkException(errorCode, errorMsg);
	}
	
	private Integer errorCode;
	private String	errorMsg;

	public WeworkException(Integer errorCode,String errorMsg) {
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

package cn.mirevo.wework.sdk.enums;

/**
 * 
 * C端随码授权登录snsapi_
 *
 */
public enum SnsapiScope {
	
	
	/** 只获取openId */
	snsapi_base,
	/** 授权并获取用户基本信息（性别、头像等，不含手机号等信息）	*/
	snsapi_userinfo,
	/** 成员授权并获取敏感信息（需成员授权）。*/
	snsapi_privateinfo,
	

}

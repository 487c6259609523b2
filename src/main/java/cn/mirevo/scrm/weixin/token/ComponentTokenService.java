package cn.mirevo.scrm.weixin.token;

/**
 * <p>Description: 第三方相关token服务</p>
 */
public interface ComponentTokenService {

    /**
     * 获取第三方平台token
     *
     * @return component_access_token
     */
    String getComponentAccessToken();

    /**
     * 获取公众号授权后jsapi_ticket
     *
     * @return jsapi_ticket
     */
    String getComponentJsapiTicket();

    /**
     * 获取wechat平台appId
     *
     * @return appId
     */
    String getWechatAppId();
}

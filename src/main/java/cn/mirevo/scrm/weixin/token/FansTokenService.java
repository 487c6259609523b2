package cn.mirevo.scrm.weixin.token;

import cn.mirevo.scrm.weixin.sdk.entity.sns.SnsAccessToken;
import cn.mirevo.scrm.weixin.sdk.entity.sns.SnsUserinfo;

/**
 * <p>Description: 公众号粉丝的授权服务</p>
 */
public interface FansTokenService {

    /**
     * 获取公众号授权页面
     *
     * @param appId       appId
     * @param redirectUri 重定向地址
     * @param scope 应用授权作用域    snsapi_base （不弹出授权页面，直接跳转，只能获取用户openid），snsapi_userinfo
     *    （弹出授权页面，可通过openid拿到昵称、性别、所在地。并且，即使在未关注的情况下，只要用户授权，也能获取其信息）
     * @param state state 重定向后会带上state参数，用于二次校验
     * @return 授权页面URL
     */
    String getOAuthPageUrl(String appId, String redirectUri, String scope, String state);

    /**
     * 获取第三方授权页面
     *
     * @param appId       appId
     * @param redirectUri 重定向地址
     * @param scope 应用授权作用域    snsapi_base （不弹出授权页面，直接跳转，只能获取用户openid），snsapi_userinfo
     *    （弹出授权页面，可通过openid拿到昵称、性别、所在地。并且，即使在未关注的情况下，只要用户授权，也能获取其信息）
     * @param state state 重定向后会带上state参数，用于二次校验
     * @return 授权页面URL
     */
    String getComponentOAuthPageUrl(String appId, String redirectUri, String scope, String state);
    /**
     * 根据code获取第三方公众号access token及用户信息
     *
     * @param appId       appId
     * @param code    code
     * @return access token
     */
    SnsAccessToken getComponentAccessToken(String appId, String code);
    /**
     * 根据code获取公众号access token及用户信息
     *
     * @param appId       appId
     * @param appSecret   appSecret
     * @param code    code
     * @return access token
     */
    SnsAccessToken getAccessToken(String appId, String appSecret, String code);

    /**
     * 获取/刷新用户token
     * 先从redis缓存中获取，没有则查询数据库，如果数据库有token信息则刷新，否则抛出异常
     *
     * @param appId appId
     * @param openId openId
     * @return accessToken
     */
    String getCacheAccessToken(String appId, String openId);
    /**
     * 根据refreshToken刷新其accessToken
     *
     * @param appId       appId
     * @param openId      openId
     * @param refreshToken refreshToken
     * @return access token
     */
    SnsAccessToken refreshAccessToken(String appId, String openId, String refreshToken);

    /**
     * 获取基本用户信息
     * @param accessToken accessToken
     * @param openId openId
     * @return 用户信息
     */
    SnsUserinfo getUserInfo(String accessToken, String openId);

    /**
     * 刷新即将过期的token
     */
    void refreshAccessToken();

}

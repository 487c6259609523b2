package cn.mirevo.wework.sdk.api;

import cn.mirevo.wework.sdk.entity.oauth2.UserDetail;
import cn.mirevo.wework.sdk.entity.oauth2.Userdetail3rd;
import cn.mirevo.wework.sdk.entity.oauth2.Userinfo;
import cn.mirevo.wework.sdk.entity.oauth2.Userinfo3rd;
import cn.mirevo.wework.sdk.exception.WeworkException;

/**
 * Unlike WwOauth2Api, these methods take a corp or suite ID rather than an access token, so
 * callers never pass tokens directly.
 */
public interface WwOauth2Client {
    /**
     * 获取访问用户身份
     * @param corpId 企业ID
     * @param code
     * @return
     */
    Userinfo getUserinfo(String corpId, String code) throws WeworkException;

    /**
     * 获取使用成员ticket来获取成员的敏感信息
     * @param corpId 企业ID
     * @param userticket
     * @return
     * @throws WeworkException
     */
    UserDetail getUserdetail(String corpId, String userticket) throws WeworkException;

    /**
     * 第三方获取访问用户身份
     * @param suiteId 第三方应用ID
     * @param code
     * @return
     * @throws WeworkException
     */
    Userinfo3rd getUserinfo3rd(String suiteId, String code) throws WeworkException;

    /**
     * 使用成员ticket来获取成员的敏感信息
     * @param suiteId 第三方应用ID
     * @param userticket
     * @return
     * @throws WeworkException
     */
    Userdetail3rd getUserdetail3rd(String suiteId, String userticket) throws WeworkException;
}

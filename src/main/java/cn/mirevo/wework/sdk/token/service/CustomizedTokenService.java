package cn.mirevo.wework.sdk.token.service;

/**
 * 获取token
 */
public interface CustomizedTokenService {

    /**
     * 获取 accessToken
     *
     * @param corpId
     * @return
     */
    String getAgentAccessToken(String corpId);

}

package cn.mirevo.wework.sdk.token.service;

import cn.mirevo.wework.sdk.callback.suite.auth.SuiteTicket;

/**
 * 获取ticket相关的token
 */
public interface ProviderTokenService {

    /**
     * 获取服务商凭证，默认
     *
     * @return
     */
    String getProviderToken();

    /**
     * 获取服务商凭证
     *
     * @param corpId
     * @return
     */
    String getProviderToken(String corpId);

    /**
     * 获取默认Suite id
     *
     * @return
     */
    String getSuiteId();

    /**
     * 获取默认suiteAccessToken
     *
     * @return
     */
    String getSuiteAccessToken();

    /**
     * 获取suiteAccessToken
     *
     * @param suiteId
     * @return
     */
    String getSuiteAccessToken(String suiteId);

    /**
     * 设置suite ticket
     *
     * @param suiteTicket
     */
    void setSuiteTicket(SuiteTicket suiteTicket);
}

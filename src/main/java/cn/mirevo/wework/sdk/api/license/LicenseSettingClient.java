/*
 * Declares how to write and read the auto-activation setting for an organisation's members. Each
 * call is authorised by an access token and fails with WeworkException. The getter takes only the
 * token, so no request object narrows what is read.
 */
package cn.mirevo.wework.sdk.api.license;

import cn.mirevo.wework.sdk.entity.license.setting.GetAutoActiveStatusResp;
import cn.mirevo.wework.sdk.entity.license.setting.SetAutoActiveStatusReq;
import cn.mirevo.wework.sdk.exception.WeworkException;

public interface LicenseSettingClient {

    /**
     * 设置企业成员的自动激活状态
     *
     * @param accessToken 授权方(代开发自建应用)或第三方(服务商/代开发第三方应用)的调用凭证。
     * @param setAutoActiveStatusReq 设置自动激活状态请求
     */
    void setAutoActiveStatus(String accessToken, SetAutoActiveStatusReq setAutoActiveStatusReq)
            throws WeworkException;

    /**
     * 获取企业成员的自动激活状态
     *
     * @param accessToken 授权方(代开发自建应用)或第三方(服务商/代开发第三方应用)的调用凭证。
     * @return 获取自动激活状态响应
     */
    GetAutoActiveStatusResp getAutoActiveStatus(String accessToken) throws WeworkException;
}

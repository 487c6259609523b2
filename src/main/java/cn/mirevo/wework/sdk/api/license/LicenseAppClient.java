/*
 * Declares one license lookup for an app: the caller passes an access token and a request object,
 * gets a typed response back, and sees failures as WeworkException.
 */
package cn.mirevo.wework.sdk.api.license;

import cn.mirevo.wework.sdk.entity.license.app.GetAppLicenseInfoReq;
import cn.mirevo.wework.sdk.entity.license.app.GetAppLicenseInfoResp;
import cn.mirevo.wework.sdk.exception.WeworkException;

public interface LicenseAppClient {

    /**
     * 获取应用LICENSE信息
     *
     * @param accessToken 授权方(代开发自建应用)或第三方(服务商/代开发第三方应用)的调用凭证。
     * @param getAppLicenseInfoReq 获取应用LICENSE信息请求
     * @return 获取应用LICENSE信息响应
     */
    GetAppLicenseInfoResp getAppLicenseInfo(String accessToken, GetAppLicenseInfoReq getAppLicenseInfoReq)
            throws WeworkException;
}

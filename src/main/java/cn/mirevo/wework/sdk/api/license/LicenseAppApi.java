/*
 * Wraps the single app-license-info endpoint in the same shape as the account API. It formats the
 * configured URL with the access token, posts req as UTF-8 JSON through weworkRestTemplate, checks
 * the body with WeworkException.isSuccess, and returns it.
 */
package cn.mirevo.wework.sdk.api.license;

import cn.mirevo.wework.sdk.entity.license.app.GetAppLicenseInfoReq;
import cn.mirevo.wework.sdk.entity.license.app.GetAppLicenseInfoResp;
import cn.mirevo.wework.sdk.exception.WeworkException;

import java.text.MessageFormat;

import lombok.NonNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.web.client.RestTemplate;

/**
 * 企业微信 - 应用接口许可相关接口
 */
@Component
public class LicenseAppApi {
    /**
     * The same qualifier as the account API, so both beans post through the one named template.
     */
    @Autowired
    @Qualifier("weworkRestTemplate")
    private RestTemplate restTemplate;

    /**
     * 获取应用授权信息
     */
    @Value("${qyapi.license.get_app_license_info}")
    private String licenseGetAppLicenseInfoUrl;

    /**
     * 获取应用授权信息
     */
    public GetAppLicenseInfoResp getAppLicenseInfo(@NonNull final String accessToken,
                                                   @NonNull final GetAppLicenseInfoReq req)
            throws WeworkException {
        // The token fills {0} of the MessageFormat pattern read from
        // qyapi.license.get_app_license_info. The request details stay in the JSON body.
        String url = MessageFormat.format(licenseGetAppLicenseInfoUrl, accessToken);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<GetAppLicenseInfoReq> httpEntity = new HttpEntity<>(req, headers);

        ResponseEntity<GetAppLicenseInfoResp> forEntity =
                restTemplate.postForEntity(url, httpEntity, GetAppLicenseInfoResp.class);

        GetAppLicenseInfoResp result = forEntity.getBody();
        // Any value from isSuccess is unused, so rejection can surface only as the declared
        // WeworkException.
        WeworkException.isSuccess(result);
        return result;
    }
}

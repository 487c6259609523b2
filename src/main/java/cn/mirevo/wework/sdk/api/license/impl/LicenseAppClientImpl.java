/*
 * Fetches one corporation's app license info by getting a provider token for the corpId and
 * passing it with the request to LicenseAppApi. The API result is returned unchanged. A StopWatch
 * times the token lookup and the API call as two tasks and logs them with the request ID, whether
 * the call returns or throws.
 */
package cn.mirevo.wework.sdk.api.license.impl;

import cn.mirevo.wework.sdk.api.license.LicenseAppApi;
import cn.mirevo.wework.sdk.api.license.LicenseAppClient;
import cn.mirevo.wework.sdk.common.ServiceContext;
import cn.mirevo.wework.sdk.entity.license.app.GetAppLicenseInfoReq;
import cn.mirevo.wework.sdk.entity.license.app.GetAppLicenseInfoResp;
import cn.mirevo.wework.sdk.exception.WeworkException;
import cn.mirevo.wework.sdk.token.service.CustomizedTokenService;
import cn.mirevo.wework.sdk.token.service.ProviderTokenService;

import lombok.NonNull;
import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StopWatch;

@Slf4j
@Service
public class LicenseAppClientImpl implements LicenseAppClient {
    @Autowired
    private LicenseAppApi licenseAppApi;
    @Autowired
    private CustomizedTokenService customizedTokenService;
    @Autowired
    private ProviderTokenService providerTokenService;
    @Override
    public GetAppLicenseInfoResp getAppLicenseInfo(@NonNull String corpId, @NonNull GetAppLicenseInfoReq req)
            throws WeworkException {
        // The request ID is read before the try block so the catch block can also log it.
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("GetAppLicenseInfo, requestId={}, corpId={}, req={}", requestId, corpId, req);

        StopWatch stopWatch = new StopWatch("LicenseAppClient.GetAppLicenseInfo");
        try {
            // 获取服务商的token
            stopWatch.start("get accessToken");
            String accessToken = providerTokenService.getProviderToken(corpId);
            stopWatch.stop();
            // A null, empty or all-space token such as "  " fails here with
            // IllegalArgumentException. That is not a WeworkException, so it skips the error log,
            // but the finally block still prints the timings.
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }

            stopWatch.start("invoke api");
            return licenseAppApi.getAppLicenseInfo(accessToken, req);
        } catch (WeworkException e) {
            log.error("invoke api failed, requestId={}, errorCode={}, errorMsg={}, hint={}",
                    requestId, e.getErrorCode(), e.getErrorMsg(), e.getHint(), e);
            throw e;
        } finally {
            // The "invoke api" task is still running after a return or an API failure. Stopping it
            // here is what records its time.
            if (stopWatch.isRunning()) {
                stopWatch.stop();
            }
            log.info(stopWatch.prettyPrint());
        }
    }

}

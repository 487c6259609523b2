/*
 * Forwards reads and writes of the license auto-activation setting to LicenseSettingApi using the
 * service provider token, wrapping each call with request-tagged logging and StopWatch timing.
 * Both methods follow the same order: read the request id from ServiceContext, fetch the provider
 * token, reject a blank token, then invoke the API. A WeworkException is logged with its code,
 * message and hint and rethrown. The finally block stops any running timer task and prints the
 * timing table whatever the outcome.
 */
package cn.mirevo.wework.sdk.api.license.impl;

import cn.mirevo.wework.sdk.api.license.LicenseSettingApi;
import cn.mirevo.wework.sdk.api.license.LicenseSettingClient;
import cn.mirevo.wework.sdk.common.ServiceContext;
import cn.mirevo.wework.sdk.entity.license.setting.GetAutoActiveStatusResp;
import cn.mirevo.wework.sdk.entity.license.setting.SetAutoActiveStatusReq;
import cn.mirevo.wework.sdk.exception.WeworkException;
import cn.mirevo.wework.sdk.token.service.CustomizedTokenService;
import cn.mirevo.wework.sdk.token.service.ProviderTokenService;

import lombok.NonNull;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StopWatch;

@Service
public class LicenseSettingClientImpl implements LicenseSettingClient {
    private static final Logger log = LoggerFactory.getLogger(LicenseSettingClientImpl.class);
    @Autowired
    private LicenseSettingApi licenseSettingApi;
    @Autowired
    private CustomizedTokenService customizedTokenService;
    @Autowired
    private ProviderTokenService providerTokenService;

    @Override
    public void setAutoActiveStatus(@NonNull String corpId, @NonNull SetAutoActiveStatusReq req) throws WeworkException {
        // The request id from ServiceContext is repeated in the entry log, any error log and the
        // timing output, so all lines of one call can be matched up.
        String requestId = ServiceContext.getContext().getRequestId();

        log.info("SetAutoActiveStatus, requestId={}, corpId={}, req={}", requestId, corpId, req);
        StopWatch stopWatch = new StopWatch("LicenseSettingClient.SetAutoActiveStatus");

        try {
            stopWatch.start("get accessToken");
            // The token comes from ProviderTokenService without the corpId, so the same lookup is
            // used for every corp passed in.
            String accessToken = providerTokenService.getProviderToken();
            stopWatch.stop();

            // A blank token becomes an IllegalArgumentException before any API call. It is not a
            // WeworkException, so the catch below does not log it, but the finally block still
            // stops the timer and prints the timing.
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("未找到服务商token");
            }

            stopWatch.start("invoke api");
            licenseSettingApi.setAutoActiveStatus(accessToken, req);
            stopWatch.stop();
        } catch (WeworkException e) {
            log.error("invoke api failed, requestId={}, errorCode={}, errorMsg={}, hint={}", requestId,
                    e.getErrorCode(), e.getErrorMsg(), e.getHint(), e);
            throw e;
        } finally {
            // An exception can leave the token or API task started; stopping it first adds that
            // task's elapsed time to the printed summary.
            if (stopWatch.isRunning()) {
                stopWatch.stop();
            }
            log.info(stopWatch.prettyPrint());
        }
    }

    @Override
    public GetAutoActiveStatusResp getAutoActiveStatus(@NonNull String corpId) throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();

        log.info("GetAutoActiveStatus, requestId={}, corpId={}, corpId={}", requestId, corpId, corpId);
        StopWatch stopWatch = new StopWatch("LicenseSettingClient.GetAutoActiveStatus");

        try {
            stopWatch.start("get accessToken");
            String accessToken = providerTokenService.getProviderToken();
            stopWatch.stop();

            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("未找到服务商token");
            }

            stopWatch.start("invoke api");
            // corpId is passed along with the provider token so the call targets that corp, and
            // the response is returned exactly as the API gives it.
            GetAutoActiveStatusResp result = licenseSettingApi.getAutoActiveStatus(accessToken, corpId);
            stopWatch.stop();
            return result;
        } catch (WeworkException e) {
            log.error("invoke api failed, requestId={}, errorCode={}, errorMsg={}, hint={}", requestId,
                    e.getErrorCode(), e.getErrorMsg(), e.getHint(), e);
            throw e;
        } finally {
            if (stopWatch.isRunning()) {
                stopWatch.stop();
            }
            log.info(stopWatch.prettyPrint());
        }
    }
}

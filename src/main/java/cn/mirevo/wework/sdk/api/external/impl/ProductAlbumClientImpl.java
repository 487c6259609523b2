/*
 * Service that runs product album calls for a company. Each call reads the request id from
 * ServiceContext, logs the call, looks up the corp's agent access token, refuses when that token
 * is blank, and then calls ProductAlbumApi. A StopWatch times the token lookup and the API call as
 * separate tasks, and its summary is logged in finally on every exit. A WeworkException is logged
 * with its code, message and hint and then rethrown unchanged.
 */
package cn.mirevo.wework.sdk.api.external.impl;

import cn.mirevo.wework.sdk.api.external.ProductAlbumApi;
import cn.mirevo.wework.sdk.api.external.ProductAlbumClient;
import cn.mirevo.wework.sdk.common.ServiceContext;
import cn.mirevo.wework.sdk.entity.external.productAlbum.AddProductAlbumParams;
import cn.mirevo.wework.sdk.entity.external.productAlbum.AddProductAlbumResp;
import cn.mirevo.wework.sdk.entity.external.productAlbum.DeleteProductAlbumParams;
import cn.mirevo.wework.sdk.entity.external.productAlbum.DeleteProductAlbumResp;
import cn.mirevo.wework.sdk.exception.WeworkException;
import cn.mirevo.wework.sdk.token.service.CustomizedTokenService;

import lombok.NonNull;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StopWatch;

/**
 * 商品图册Client实现类
 */
@Service
public class ProductAlbumClientImpl implements ProductAlbumClient {
    /**
     * Logger for request, error and timing lines.
     */
    private static final Logger log = LoggerFactory.getLogger(ProductAlbumClientImpl.class);

    /**
     * Performs the actual HTTP call with the token obtained here.
     */
    @Autowired
    private ProductAlbumApi productAlbumApi;

    /**
     * Supplies the agent access token for a corp id.
     */
    @Autowired
    private CustomizedTokenService customizedTokenService;

    /**
     * Lombok's NonNull on corpId and params throws NullPointerException before the request id is
     * read or anything is logged.
     */
    @Override
    public DeleteProductAlbumResp del(@NonNull String corpId, @NonNull DeleteProductAlbumParams params)
            throws WeworkException {
        // Read once up front so the same id appears in the entry log and any error log for this
        // call.
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("del, requestId={}, corpId={}, params={}", requestId, corpId, params);

        // The name labels the printed summary, and each call creates its own watch, so concurrent
        // calls do not share timing state.
        StopWatch stopWatch = new StopWatch("ProductAlbumClient.del");
        try {
            // Task names label the two timings in the prettyPrint table.
            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();
            // A null, empty or whitespace-only token stops the call with IllegalArgumentException.
            // That exception is not caught below, so it reaches the caller without the error log,
            // though the timings are still printed.
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }

            // The second task covers only the remote call, so slow token lookups and slow API
            // calls show up separately.
            stopWatch.start("invoke api");
            DeleteProductAlbumResp result = productAlbumApi.del(accessToken, params);
            stopWatch.stop();
            return result;
        } catch (WeworkException e) {
            log.error("invoke api failed, requestId={}, errorCode={}, errorMsg={}, hint={}",
                    requestId, e.getErrorCode(), e.getErrorMsg(), e.getHint(), e);
            // Rethrown as is, so callers still see the original error code and hint.
            throw e;
        } finally {
            // Stops a task left running by an exception so that its elapsed time is recorded in
            // the summary. On the normal path both tasks are already stopped and this step is
            // skipped.
            if (stopWatch.isRunning()) {
                stopWatch.stop();
            }
            // Logged on every exit path, giving per-call timings at info level.
            log.info(stopWatch.prettyPrint());
        }
    }

    /**
     * Same flow as del, but with the add endpoint and its request and response types.
     */
    @Override
    public AddProductAlbumResp add(@NonNull String corpId, @NonNull AddProductAlbumParams params)
            throws WeworkException {
        // Read once so the entry log and any error log share the same id.
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("add, requestId={}, corpId={}, params={}", requestId, corpId, params);

        StopWatch stopWatch = new StopWatch("ProductAlbumClient.add");
        try {
            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();
            // The same blank-token refusal as in del, raised before any remote call.
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }

            stopWatch.start("invoke api");
            AddProductAlbumResp result = productAlbumApi.add(accessToken, params);
            stopWatch.stop();
            return result;
        } catch (WeworkException e) {
            log.error("invoke api failed, requestId={}, errorCode={}, errorMsg={}, hint={}",
                    requestId, e.getErrorCode(), e.getErrorMsg(), e.getHint(), e);
            throw e;
        } finally {
            // Stops a task left running by an exception so that its elapsed time is recorded in
            // the summary.
            if (stopWatch.isRunning()) {
                stopWatch.stop();
            }
            log.info(stopWatch.prettyPrint());
        }
    }
}

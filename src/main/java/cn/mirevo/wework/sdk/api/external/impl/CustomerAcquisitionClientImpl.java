/*
 * Implements CustomerAcquisitionClient as a Spring service. It forwards link listing, lookup,
 * creation, update and deletion, link customer listing and quota queries to
 * CustomerAcquisitionApi. Each synchronous method resolves an agent access token for the corp
 * through CustomizedTokenService and rejects a blank token. It then calls the API and times both
 * steps with a StopWatch whose summary is logged in finally, whether or not a step failed. A
 * WeworkException is logged with its error code, message, hint and stack trace under the
 * ServiceContext request id, then rethrown. asyncUpdateLink and asyncDeleteLink only log their
 * inputs and return that request id.
 */
package cn.mirevo.wework.sdk.api.external.impl;

import cn.mirevo.wework.sdk.api.external.CustomerAcquisitionApi;
import cn.mirevo.wework.sdk.api.external.CustomerAcquisitionClient;
import cn.mirevo.wework.sdk.common.ServiceContext;
import cn.mirevo.wework.sdk.entity.external.customeracquisition.CustomerAcquisitionContactList;
import cn.mirevo.wework.sdk.entity.external.customeracquisition.CustomerAcquisitionLinkDetail;
import cn.mirevo.wework.sdk.entity.external.customeracquisition.CustomerAcquisitionLinkList;
import cn.mirevo.wework.sdk.entity.external.customeracquisition.CustomerAcquisitionLinkReq;
import cn.mirevo.wework.sdk.entity.external.customeracquisition.CustomerAcquisitionLinkResp;
import cn.mirevo.wework.sdk.entity.external.customeracquisition.CustomerAcquisitionQuota;
import cn.mirevo.wework.sdk.exception.WeworkException;
import cn.mirevo.wework.sdk.token.service.CustomizedTokenService;

import lombok.NonNull;
import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StopWatch;

@Service
@Slf4j
public class CustomerAcquisitionClientImpl implements CustomerAcquisitionClient {

    /**
     * Receives each API call together with the access token resolved in the same method.
     */
    @Autowired
    private CustomerAcquisitionApi customerAcquisitionApi;
    /**
     * Source of the per-corp agent token. It is queried on every call, since this class stores no
     * token.
     */
    @Autowired
    private CustomizedTokenService customizedTokenService;

    @Override
    public CustomerAcquisitionLinkList listLink(@NonNull String corpId, @NonNull Integer limit, @NonNull String cursor)
            throws WeworkException {
        // Read first, so the entry log, any error log and the timing summary share one request id.
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("listLink, requestId={}, corpId={}, limit={}, cursor={}", requestId, corpId, limit, cursor);
        // Named after the interface, as in CustomerAcquisitionClient.listLink, which becomes the
        // heading of the summary printed in finally.
        StopWatch stopWatch = new StopWatch(CustomerAcquisitionClient.class.getSimpleName() + ".listLink");
        try {
            stopWatch.start("get accessToken");
            // Looked up anew on each call, with the corp id as the only input to the lookup.
            final String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();
            // Null, empty and whitespace-only tokens all count as blank, and the message reports
            // that the corp has not authorized the agent-developed app. This
            // IllegalArgumentException is not a WeworkException, so it skips the error log below.
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }

            // This second timed task is listed separately from the token lookup in the summary, so
            // slow API calls can be told apart from slow token retrieval.
            stopWatch.start("invoke api");
            CustomerAcquisitionLinkList res = customerAcquisitionApi.listLink(accessToken, limit, cursor);
            stopWatch.stop();
            return res;
        } catch (WeworkException e) {
            // Passing e after the four placeholders makes SLF4J log the stack trace as well.
            // Rethrowing the same exception keeps the caller's handling unchanged.
            log.error("invoke api failed, requestId={}, errorCode={}, errorMsg={}, hint={}",
                    requestId, e.getErrorCode(), e.getErrorMsg(), e.getHint(), e);
            throw e;

        } finally {
            // A step that threw leaves its task running. Stopping it here records that partial
            // time, so the summary still lists the failed step.
            if (stopWatch.isRunning()) {
                stopWatch.stop();
            }
            log.info(stopWatch.prettyPrint());
        }
    }

    /**
     * Returns the detail that CustomerAcquisitionApi.getLink gives for linkId, with the same
     * token, timing and error handling as listLink.
     */
    @Override
    public CustomerAcquisitionLinkDetail getLink(@NonNull String corpId, @NonNull String linkId) throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("getLink, requestId={}, corpId={}, linkId={}", requestId, corpId, linkId);
        StopWatch stopWatch = new StopWatch(CustomerAcquisitionClient.class.getSimpleName() + ".getLink");
        try {
            stopWatch.start("get accessToken");
            final String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }

            stopWatch.start("invoke api");
            CustomerAcquisitionLinkDetail res = customerAcquisitionApi.getLink(accessToken, linkId);
            stopWatch.stop();
            return res;
        } catch (WeworkException e) {
            log.error("invoke api failed, requestId={}, errorCode={}, errorMsg={}, hint={}",
                    requestId, e.getErrorCode(), e.getErrorMsg(), e.getHint(), e);
            throw e;

        } finally {
            if (stopWatch.isRunning()) {
                stopWatch.stop();
            }
            log.info(stopWatch.prettyPrint());
        }
    }

    @Override
    public CustomerAcquisitionLinkResp createLink(@NonNull String corpId, @NonNull CustomerAcquisitionLinkReq linkReq) throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("createLink, requestId={}, corpId={}, linkReq={}", requestId, corpId, linkReq);
        StopWatch stopWatch = new StopWatch(CustomerAcquisitionClient.class.getSimpleName() + ".createLink");
        try {
            stopWatch.start("get accessToken");
            final String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }

            stopWatch.start("invoke api");
            // The response is returned exactly as the API produced it; this method neither
            // inspects nor alters it.
            CustomerAcquisitionLinkResp res = customerAcquisitionApi.createLink(accessToken, linkReq);
            stopWatch.stop();
            return res;
        } catch (WeworkException e) {
            log.error("invoke api failed, requestId={}, errorCode={}, errorMsg={}, hint={}",
                    requestId, e.getErrorCode(), e.getErrorMsg(), e.getHint(), e);
            throw e;

        } finally {
            if (stopWatch.isRunning()) {
                stopWatch.stop();
            }
            log.info(stopWatch.prettyPrint());
        }
    }

    /**
     * Same flow as createLink but with no result, so completing without an exception is the only
     * sign of success.
     */
    @Override
    public void updateLink(@NonNull String corpId, @NonNull CustomerAcquisitionLinkReq linkReq) throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("updateLink, requestId={}, corpId={}, linkReq={}", requestId, corpId, linkReq);
        StopWatch stopWatch = new StopWatch(CustomerAcquisitionClient.class.getSimpleName() + ".updateLink");
        try {
            stopWatch.start("get accessToken");
            final String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }

            stopWatch.start("invoke api");
            customerAcquisitionApi.updateLink(accessToken, linkReq);
            stopWatch.stop();
        } catch (WeworkException e) {
            log.error("invoke api failed, requestId={}, errorCode={}, errorMsg={}, hint={}",
                    requestId, e.getErrorCode(), e.getErrorMsg(), e.getHint(), e);
            throw e;

        } finally {
            if (stopWatch.isRunning()) {
                stopWatch.stop();
            }
            log.info(stopWatch.prettyPrint());
        }
    }

    @Override
    public String asyncUpdateLink(@NonNull String corpId, @NonNull CustomerAcquisitionLinkReq linkReq) {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("async updateLink, requestId={}, corpId={}, linkReq={}", requestId, corpId, linkReq);

        return requestId;
    }

    /**
     * Deletes by linkId through the same token, timing and error path as the other synchronous
     * methods.
     */
    @Override
    public void deleteLink(@NonNull String corpId, @NonNull String linkId) throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("deleteLink, requestId={}, corpId={}, linkId={}", requestId, corpId, linkId);
        StopWatch stopWatch = new StopWatch(CustomerAcquisitionClient.class.getSimpleName() + ".deleteLink");
        try {
            stopWatch.start("get accessToken");
            final String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }

            stopWatch.start("invoke api");
            customerAcquisitionApi.deleteLink(accessToken, linkId);
            stopWatch.stop();
        } catch (WeworkException e) {
            log.error("invoke api failed, requestId={}, errorCode={}, errorMsg={}, hint={}",
                    requestId, e.getErrorCode(), e.getErrorMsg(), e.getHint(), e);
            throw e;

        } finally {
            if (stopWatch.isRunning()) {
                stopWatch.stop();
            }
            log.info(stopWatch.prettyPrint());
        }
    }

    @Override
    public String asyncDeleteLink(@NonNull String corpId, @NonNull String linkId) {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("async deleteLink, requestId={}, corpId={}, linkId={}", requestId, corpId, linkId);

        return requestId;
    }

    @Override
    public CustomerAcquisitionContactList getLinkCustomer(@NonNull String corpId, @NonNull String linkId,
                                                          @NonNull Integer limit, String cursor) throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("getLinkCustomer, requestId={}, corpId={}, linkId={}, limit={}, cursor={}",
                requestId, corpId, linkId, limit, cursor);
        StopWatch stopWatch = new StopWatch(CustomerAcquisitionClient.class.getSimpleName() + ".getLinkCustomer");
        try {
            stopWatch.start("get accessToken");
            final String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }

            stopWatch.start("invoke api");
            CustomerAcquisitionContactList res = customerAcquisitionApi.getLinkCustomer(accessToken, linkId, limit, cursor);
            stopWatch.stop();
            return res;
        } catch (WeworkException e) {
            log.error("invoke api failed, requestId={}, errorCode={}, errorMsg={}, hint={}",
                    requestId, e.getErrorCode(), e.getErrorMsg(), e.getHint(), e);
            throw e;

        } finally {
            if (stopWatch.isRunning()) {
                stopWatch.stop();
            }
            log.info(stopWatch.prettyPrint());
        }
    }

    /**
     * The API is called with the token alone, so the corp whose quota is reported is conveyed only
     * through that token.
     */
    @Override
    public CustomerAcquisitionQuota getQuota(@NonNull String corpId) throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("getQuota, requestId={}, corpId={}", requestId, corpId);
        StopWatch stopWatch = new StopWatch(CustomerAcquisitionClient.class.getSimpleName() + ".getQuota");
        try {
            stopWatch.start("get accessToken");
            final String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }

            stopWatch.start("invoke api");
            CustomerAcquisitionQuota res = customerAcquisitionApi.getQuota(accessToken);
            stopWatch.stop();
            return res;
        } catch (WeworkException e) {
            log.error("invoke api failed, requestId={}, errorCode={}, errorMsg={}, hint={}",
                    requestId, e.getErrorCode(), e.getErrorMsg(), e.getHint(), e);
            throw e;

        } finally {
            if (stopWatch.isRunning()) {
                stopWatch.stop();
            }
            // Logged at info level on every outcome, including IllegalArgumentException and any
            // other unchecked exception that the catch does not handle.
            log.info(stopWatch.prettyPrint());
        }
    }

}

/*
 * Implements the user client as a Spring service over the contact API. It lists the users of a
 * department, sets a user's departments, and reads, updates and creates single users. Every method
 * follows one pattern: read the request id from the service context for logging, get the agent
 * access token for the corp, reject a blank token, then call the user API with it. The token
 * lookup and the API call are timed as two StopWatch tasks, and the summary is printed in finally.
 * WeworkException failures are logged with error code, message and hint, then rethrown unchanged.
 */
package cn.mirevo.wework.sdk.api.impl;

import cn.mirevo.wework.sdk.api.UserApi;
import cn.mirevo.wework.sdk.api.UserClient;
import cn.mirevo.wework.sdk.common.ServiceContext;
import cn.mirevo.wework.sdk.entity.contact.user.UserInfo;
import cn.mirevo.wework.sdk.entity.contact.user.UserSimpleInfo;
import cn.mirevo.wework.sdk.exception.WeworkException;
import cn.mirevo.wework.sdk.token.service.CustomizedTokenService;

import java.util.List;

import lombok.NonNull;
import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StopWatch;

@Slf4j
@Service
public class UserClientImpl implements UserClient {

    /**
     * Spring sets this field by injection; every remote user operation goes through it.
     */
    @Autowired
    private UserApi userApi;

    /**
     * Supplies the per-corp agent access token. It is asked again on every call because this class
     * keeps no token of its own.
     */
    @Autowired
    private CustomizedTokenService customizedTokenService;

    @Override
    public List<UserSimpleInfo> simpleList(@NonNull String corpId, @NonNull Integer departmentId,
                                           Integer fetchChild) throws WeworkException {
        // 1. 获取上下文信息
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("simpleList, requestId={}, corpId={}, departmentId={}, fetchChild={}", requestId, corpId,
                departmentId, fetchChild);

        // 2. 逻辑处理
        StopWatch stopWatch = new StopWatch("UserClient.simpleList");
        try {
            // The token lookup and the API call are timed as separate tasks, so the printed
            // summary shows which of the two took the time.
            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();
            // A null or blank token means no usable token for this corp. The
            // IllegalArgumentException skips the WeworkException handler but still passes through
            // finally, where only the token task is printed.
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }

            stopWatch.start("invoke api");
            // The list the API returns is handed back directly, with no filtering or copying in
            // this method.
            List<UserSimpleInfo> userList = userApi.simpleList(accessToken, departmentId, fetchChild);
            stopWatch.stop();
            return userList;
        } catch (WeworkException e) {
            // The exception is the last argument, so SLF4J logs its stack trace along with the
            // three error fields.
            log.error("invoke api failed, requestId={}, errorCode={}, errorMsg={}, hint={}",
                    requestId, e.getErrorCode(), e.getErrorMsg(), e.getHint(), e);
            throw e;
        } finally {
            // 确保所有任务都停止
            if (stopWatch.isRunning()) {
                // Only true when a call threw mid-task. Stopping records the partial time, and the
                // guard stops finally from throwing IllegalStateException over the original
                // exception.
                stopWatch.stop();
            }
            // Example: a successful call prints the two tasks get accessToken and invoke api. If
            // the API throws, invoke api is still listed, holding the time until the failure.
            log.info(stopWatch.prettyPrint());
        }
    }

    /**
     * Only null is rejected for department. An empty list passes the Lombok check and goes to the
     * API unchanged.
     */
    @Override
    public void updateDepartment(@NonNull String corpId, @NonNull String userId,
                                 @NonNull List<Integer> department) throws WeworkException {
        // 1. 获取上下文信息
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("updateDepartment, requestId={}, corpId={}, userId={}, department={}", requestId, corpId, userId,
                department);

        // 2. 逻辑处理
        StopWatch stopWatch = new StopWatch("UserClient.updateDepartment");
        try {
            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }

            stopWatch.start("invoke api");
            // Nothing is returned on success. A failure reaches the caller as a WeworkException
            // after being logged.
            userApi.updateDepartment(accessToken, userId, department);
            stopWatch.stop();
        } catch (WeworkException e) {
            log.error("invoke api failed, requestId={}, errorCode={}, errorMsg={}, hint={}",
                    requestId, e.getErrorCode(), e.getErrorMsg(), e.getHint(), e);
            throw e;
        } finally {
            // 确保所有任务都停止
            if (stopWatch.isRunning()) {
                stopWatch.stop();
            }
            log.info(stopWatch.prettyPrint());
        }
    }

    /**
     * Returns the UserInfo the API gives for the user id, without changing it.
     */
    @Override
    public UserInfo get(@NonNull String corpId, @NonNull String userId) throws WeworkException {
        // 1. 获取上下文信息
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("get, requestId={}, corpId={}, userId={}", requestId, corpId, userId);

        // 2. 逻辑处理
        StopWatch stopWatch = new StopWatch("UserClient.get");
        try {
            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }

            stopWatch.start("invoke api");
            UserInfo userInfo = userApi.get(accessToken, userId);
            stopWatch.stop();
            return userInfo;
        } catch (WeworkException e) {
            log.error("invoke api failed, requestId={}, errorCode={}, errorMsg={}, hint={}",
                    requestId, e.getErrorCode(), e.getErrorMsg(), e.getHint(), e);
            throw e;
        } finally {
            // 确保所有任务都停止
            if (stopWatch.isRunning()) {
                stopWatch.stop();
            }
            log.info(stopWatch.prettyPrint());
        }
    }

    /**
     * update and create differ only in which user API method receives the UserInfo. The token
     * handling, timing and error logging are identical.
     */
    @Override
    public void update(@NonNull String corpId, @NonNull UserInfo userInfo) throws WeworkException {
        // 1. 获取上下文信息
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("update, requestId={}, corpId={}, userInfo={}", requestId, corpId, userInfo);

        // 2. 逻辑处理
        StopWatch stopWatch = new StopWatch("UserClient.update");
        try {
            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }

            stopWatch.start("invoke api");
            // The whole UserInfo object is passed as given; no fields are checked or filled in
            // here.
            userApi.update(accessToken, userInfo);
            stopWatch.stop();
        } catch (WeworkException e) {
            log.error("invoke api failed, requestId={}, errorCode={}, errorMsg={}, hint={}",
                    requestId, e.getErrorCode(), e.getErrorMsg(), e.getHint(), e);
            throw e;
        } finally {
            // 确保所有任务都停止
            if (stopWatch.isRunning()) {
                stopWatch.stop();
            }
            log.info(stopWatch.prettyPrint());
        }
    }

    @Override
    public void create(@NonNull String corpId, @NonNull UserInfo userInfo) throws WeworkException {
        // 1. 获取上下文信息
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("create, requestId={}, corpId={}, userInfo={}", requestId, corpId, userInfo);

        // 2. 逻辑处理
        StopWatch stopWatch = new StopWatch("UserClient.create");
        try {
            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }

            stopWatch.start("invoke api");
            // Same handling as update, but this calls the create endpoint with the same UserInfo
            // shape.
            userApi.create(accessToken, userInfo);
            stopWatch.stop();
        } catch (WeworkException e) {
            log.error("invoke api failed, requestId={}, errorCode={}, errorMsg={}, hint={}",
                    requestId, e.getErrorCode(), e.getErrorMsg(), e.getHint(), e);
            throw e;
        } finally {
            // 确保所有任务都停止
            if (stopWatch.isRunning()) {
                stopWatch.stop();
            }
            log.info(stopWatch.prettyPrint());
        }
    }

    /**
     * Same parameters and flow as simpleList, but the API call here returns full UserInfo records.
     */
    @Override
    public List<UserInfo> list(@NonNull String corpId, @NonNull Integer departmentId,
                               Integer fetchChild) throws WeworkException {
        // 1. 获取上下文信息
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("list, requestId={}, corpId={}, departmentId={}, fetchChild={}", requestId, corpId, departmentId, fetchChild);

        // 2. 逻辑处理
        StopWatch stopWatch = new StopWatch("UserClient.list");
        try {
            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }

            stopWatch.start("invoke api");
            // fetchChild may be null and is forwarded unchanged, exactly as in simpleList.
            List<UserInfo> userList = userApi.list(accessToken, departmentId, fetchChild);
            stopWatch.stop();
            return userList;
        } catch (WeworkException e) {
            log.error("invoke api failed, requestId={}, errorCode={}, errorMsg={}, hint={}",
                    requestId, e.getErrorCode(), e.getErrorMsg(), e.getHint(), e);
            throw e;
        } finally {
            // 确保所有任务都停止
            if (stopWatch.isRunning()) {
                stopWatch.stop();
            }
            log.info(stopWatch.prettyPrint());
        }
    }
}

/*
 * Forwards department create, list, update and delete calls to DepartmentApi using the agent
 * access token that CustomizedTokenService returns for the given corpId. Each method logs its
 * inputs with the request id from ServiceContext, times the token lookup and the API call as
 * separate StopWatch tasks, and refuses a blank token with IllegalArgumentException before any API
 * call. A WeworkException from the try block is logged with its error code, message and hint and
 * rethrown; the timing summary is logged in the finally block either way.
 */
package cn.mirevo.wework.sdk.api.impl;

import cn.mirevo.wework.sdk.api.DepartmentApi;
import cn.mirevo.wework.sdk.api.DepartmentClient;
import cn.mirevo.wework.sdk.common.ServiceContext;
import cn.mirevo.wework.sdk.entity.contact.department.Department;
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
public class DepartmentClientImpl implements DepartmentClient {

    @Autowired
    private DepartmentApi departmentApi;

    /**
     * The only token source in this class; no method here uses a provider token.
     */
    @Autowired
    private CustomizedTokenService customizedTokenService;

    /**
     * Returns nothing; success means DepartmentApi.update completed without throwing. Both
     * arguments are null-checked by Lombok, and the Department is passed to the API as given.
     */
    @Override
    public void update(@NonNull String corpId, @NonNull Department department) throws WeworkException {
        // 1. 获取上下文信息
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("update, requestId={}, corpId={}, department={}", requestId, corpId, department);

        // 2. 逻辑处理
        StopWatch stopWatch = new StopWatch("DepartmentClient.update");
        try {
            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();
            // Blank covers null, empty and whitespace-only tokens; this exception bypasses the
            // WeworkException catch, so only the timing summary is logged for it.
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }

            stopWatch.start("invoke api");
            departmentApi.update(accessToken, department);
            stopWatch.stop();
        } catch (WeworkException e) {
            // The trailing exception after the four placeholders is printed by SLF4J as a stack
            // trace; rethrowing keeps the caller's view of the original error.
            log.error("invoke api failed, requestId={}, errorCode={}, errorMsg={}, hint={}",
                    requestId, e.getErrorCode(), e.getErrorMsg(), e.getHint(), e);
            throw e;
        } finally {
            // 确保所有任务都停止
            if (stopWatch.isRunning()) {
                // A task remains open only when the token lookup or the API call threw; closing it
                // puts the partial duration into the printed summary.
                stopWatch.stop();
            }
            log.info(stopWatch.prettyPrint());
        }
    }

    /**
     * departmentId is a non-null Integer, checked by Lombok before logging; nothing is returned,
     * so a failed delete surfaces only as an exception.
     */
    @Override
    public void delete(@NonNull String corpId, @NonNull Integer departmentId) throws WeworkException {
        // 1. 获取上下文信息
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("delete, requestId={}, corpId={}, departmentId={}", requestId, corpId, departmentId);

        // 2. 逻辑处理
        StopWatch stopWatch = new StopWatch("DepartmentClient.delete");
        try {
            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }

            stopWatch.start("invoke api");
            departmentApi.delete(accessToken, departmentId);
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
     * Returns the Integer that DepartmentApi.create yields for the new department, unchanged; null
     * checks on corpId and department run before the request id is read.
     */
    @Override
    public Integer create(@NonNull String corpId, @NonNull Department department) throws WeworkException {
        // 1. 获取上下文信息
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("create, requestId={}, corpId={}, department={}", requestId, corpId, department);

        // 2. 逻辑处理
        StopWatch stopWatch = new StopWatch("DepartmentClient.create");
        try {
            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }

            stopWatch.start("invoke api");
            // Held in a local so the stopwatch task can stop before the value is returned.
            Integer departmentId = departmentApi.create(accessToken, department);
            stopWatch.stop();
            return departmentId;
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
    public List<Department> list(@NonNull String corpId, Integer departmentId) throws WeworkException {
        // 1. 获取上下文信息
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("list, requestId={}, corpId={}, departmentId={}", requestId, corpId, departmentId);

        // 2. 逻辑处理
        StopWatch stopWatch = new StopWatch("DepartmentClient.list");
        try {
            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }

            stopWatch.start("invoke api");
            List<Department> departmentList = departmentApi.list(accessToken, departmentId);
            stopWatch.stop();
            return departmentList;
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
     * Same contract as list, including the nullable departmentId, but delegates to
     * DepartmentApi.simpleList.
     */
    @Override
    public List<Department> simpleList(@NonNull String corpId, Integer departmentId) throws WeworkException {
        // 1. 获取上下文信息
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("simpleList, requestId={}, corpId={}, departmentId={}", requestId, corpId, departmentId);

        // 2. 逻辑处理
        StopWatch stopWatch = new StopWatch("DepartmentClient.simpleList");
        try {
            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }

            stopWatch.start("invoke api");
            List<Department> departmentList = departmentApi.simpleList(accessToken, departmentId);
            stopWatch.stop();
            return departmentList;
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

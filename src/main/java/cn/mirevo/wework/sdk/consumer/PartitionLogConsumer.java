/*
 * Consumes Kafka records whose value is a request id, loads the stored API log row for it, and
 * queues a task on WeworkApiExecService that replays the recorded call by reflection. The task
 * retries while a WeworkException carries the FREQUENTLY code and the log service allows another
 * try. On success it records completion and pushes the result to the response topic; on failure it
 * saves an error log and pushes an ErrorCode instead. The request id is placed in ServiceContext
 * for the call and removed in finally on the pool thread that ran the task.
 */
package cn.mirevo.wework.sdk.consumer;

import cn.mirevo.wework.sdk.common.ServiceContext;
import cn.mirevo.wework.sdk.common.components.AbstractTopicConsumer;
import cn.mirevo.wework.sdk.common.utils.JacksonUtil;
import cn.mirevo.wework.sdk.common.utils.KafkaClientUtils;
import cn.mirevo.wework.sdk.common.utils.SdkConst;
import cn.mirevo.wework.sdk.dao.entity.WeworkApiLog;
import cn.mirevo.wework.sdk.dao.mapper.WeworkApiLogMapper;
import cn.mirevo.wework.sdk.entity.ErrorCode;
import cn.mirevo.wework.sdk.exception.WeworkException;
import cn.mirevo.wework.sdk.exec.WeworkApiExecService;
import cn.mirevo.wework.sdk.finishlog.service.WeworkApiLogService;
import cn.mirevo.wework.sdk.response.ResponseBody;
import cn.mirevo.wework.sdk.utils.ApplicationContextUtils;

import com.alibaba.dubbo.rpc.RpcInvocation;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Objects;

import javax.annotation.PostConstruct;

import org.apache.commons.lang3.StringUtils;
import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class PartitionLogConsumer extends AbstractTopicConsumer {

    private static final Logger log = LoggerFactory.getLogger(PartitionLogConsumer.class);

    @Value("${kafka.topic.wework_sdk_api_partition}")
    private String topic;
    @Value("${kafka.topic.wework_sdk_api_response}")
    private String responseTopic;

    @Autowired
    private KafkaClientUtils kafkaClient;
    @Autowired
    private WeworkApiLogMapper weworkApiLogMapper;
    @Autowired
    private WeworkApiExecService weworkApiExecService;
    @Autowired
    private WeworkApiLogService weworkApiLogService;

    @Override
    public String getTopic() {
        return topic;
    }

    @PostConstruct
    public void init() {
        log.info("partition log consumer is RUNNING.");
    }

    @Override
    public void handle(ConsumerRecord<String, String> consumerRecord) {
        log.info("partitionLogConsumer handle {}", consumerRecord.value());
        // The whole record value is taken as the request id; no parsing is done.
        String requestId = consumerRecord.value();
        WeworkApiLog weworkApiLog = weworkApiLogMapper.queryByRequestId(requestId);
        // An unknown request id is only logged: nothing is queued and nothing is pushed to the
        // response topic.
        if (Objects.isNull(weworkApiLog)) {
            log.info("weworkApiLog is null,requestId={}", requestId);
            return;
        }

        //执行任务（异步）
        weworkApiExecService.put(weworkApiLog,
            () -> {
                //记录API调用开始前的时间戳
                long invokeTime = System.currentTimeMillis();

                // This runs on an executor thread, not the Kafka thread, so the context is set
                // here and cleared in finally, even after the early return on success.
                ServiceContext.getContext().setRequestId(requestId);

                try {
                    String api = weworkApiLog.getFunction();
                    // The stored function is "class name.method"; for "a.b.Foo.send" the class is
                    // "a.b.Foo". With no dot, lastIndexOf gives -1, substring throws, and the
                    // outer catch only logs it.
                    int lastPointIndex = api.lastIndexOf('.');
                    String className = api.substring(0, lastPointIndex);

                    //解析消息体
                    RpcInvocation rpcInvocation = JacksonUtil.str2Obj(weworkApiLog.getRequestJson(),
                        RpcInvocation.class);
                    // The recorded parameter types drive both the argument rebuilding below and
                    // the exact method lookup in invoke.
                    Class<?>[] parameterTypes = rpcInvocation.getParameterTypes();
                    Object[] arguments = rpcInvocation.getArguments();
                    //method.invoke(Object obj,Object args[])，obj – 对象参数为方法调用 ， args – 参数方法调用所需
                    int tryCount = 0;
                    // Every catch branch assigns this before the loop can end without returning,
                    // so it is set when the error path below runs.
                    Exception latestException;

                    boolean retry;
                    boolean increaseRetryCount;
                    // Success leaves through the return inside the try; the loop repeats only when
                    // retry is true.
                    do {
                        try {
                            tryCount++;
                            //JSON里的实体参数按方法参数类型还原
                            for (int i = 0; i < arguments.length; i++) {
                                // Jackson reads the untyped Object[] elements as maps, lists or
                                // plain values; writing each back to JSON and reading it with the
                                // declared type rebuilds typed arguments. On a retry this runs
                                // again over already-typed values.
                                arguments[i] = JacksonUtil.str2Obj(JacksonUtil.obj2Str(arguments[i]),
                                    parameterTypes[i]);
                            }
                            // invoke rethrows a WeworkException thrown by the target itself, so
                            // the catch below can inspect its error code.
                            Object result = invoke(className, rpcInvocation, parameterTypes,
                                arguments);
                            log.info("call {},tryCount={},request={},result={}", api, tryCount,
                                arguments, result);

                            //更新完成数据
                            weworkApiLogService.updateFinishLog(requestId, invokeTime);
                            //需要推送到kafka里面去的
                            push2Kafka(requestId, api, result);

                            //跳出do while方法
                            return;
                        } catch (WeworkException e) {
                            log.error("invoke with error, requestId={}", requestId, e);
                            latestException = e;
                            // Only the FREQUENTLY code can retry, and the log service's answer
                            // decides whether it does; the retry count is then not raised again
                            // when the error log is saved.
                            if (Objects.equals(e.getErrorCode(), SdkConst.FREQUENTLY)) {
                                retry = weworkApiLogService.increaseRetryCount(requestId);
                                increaseRetryCount = false;
                            } else {
                                // Any other error code ends the loop at once and asks saveErrorLog
                                // to raise the retry count.
                                retry = false;
                                increaseRetryCount = true;
                            }
                        } catch (Exception e) {
                            log.error("invoke with error, requestId={}", requestId, e);
                            latestException = e;
                            // Non-Wework failures, such as reflection or lookup errors, are
                            // handled like non-retryable error codes.
                            retry = false;
                            increaseRetryCount = true;
                        }
                    } while (retry);
                    //保存错误日志
                    weworkApiLogService.saveErrorLog(requestId, invokeTime, latestException,
                        increaseRetryCount);

                    //推送失败结果到kafka
                    pushWhenFail(requestId, api, latestException);
                } catch (Exception e) {
                    // Reached when parsing the request JSON or saving the error log fails; it only
                    // logs, so no response is pushed in that case.
                    log.error("async execute with error", e);
                } finally {
                    ServiceContext.removeContext();
                }
            });

    }

    /**
     * Turns the final exception into an ErrorCode for the response topic: a WeworkException keeps
     * its own code and message, anything else gets code -1.
     */
    private void pushWhenFail(String requestId, String api, Exception latestException) {
        ErrorCode errorCode = new ErrorCode();
        if (latestException instanceof WeworkException) {
            WeworkException e = (WeworkException) latestException;
            errorCode.setErrCode(e.getErrorCode());
            errorCode.setErrMsg(e.getErrorMsg());
        } else {
            errorCode.setErrCode(-1);
            // The cause is preferred when present, since wrapped exceptions carry the meaningful
            // text there.
            Throwable cause = latestException.getCause() != null ? latestException.getCause() : latestException;
            // abbreviate limits the message to 1024 characters, ellipsis included.
            errorCode.setErrMsg(StringUtils.abbreviate(cause.toString(), 1024));
        }

        push2Kafka(requestId, api, errorCode);
    }

    //实际调用方法
    private Object invoke(String className, RpcInvocation rpcInvocation, Class<?>[] parameterTypes,
        Object... arguments)
        throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException,
            InvocationTargetException {

        //获取类型
        Class<?> clazz = Class.forName(className);
        Object object = ApplicationContextUtils.getBean(clazz, "Impl");
        //获取方法
        Method method = clazz.getDeclaredMethod(rpcInvocation.getMethodName(), parameterTypes);
        //执行方法，获取结果（接口返回的错误码异常原样抛出，以便按错误码重试）
        try {
            // The method was looked up on the named class with the exact recorded parameter types,
            // and is called on the instance returned by getBean.
            return method.invoke(object, arguments);
        } catch (InvocationTargetException e) {
            // Reflection wraps what the target throws; unwrapping keeps the error code visible to
            // the retry logic.
            if (e.getCause() instanceof WeworkException) {
                throw (WeworkException) e.getCause();
            }
            throw e;
        }
    }

    /**
     * Wraps a result in a ResponseBody for the response topic: the body is always the JSON of the
     * result, and the error code is taken from an ErrorCode or set to 0 for anything else. Send
     * errors are logged and swallowed, so a failed push never reaches the caller's success or
     * failure handling.
     */
    private void push2Kafka(String requestId, String api, Object result) {
        try {
            ResponseBody responseBody = new ResponseBody();
            responseBody.setApi(api);
            responseBody.setRequestId(requestId);
            responseBody.setBody(JacksonUtil.obj2Str(result));

            if (result instanceof ErrorCode) {
                ErrorCode item = (ErrorCode) result;
                responseBody.setErrorCode(item.getErrCode());
                responseBody.setErrorMsg(item.getErrMsg());
            } else {
                responseBody.setErrorCode(0);
            }
            // The request id is the message key as well as a field of the body.
            kafkaClient.sendMessage(responseTopic, requestId, JacksonUtil.obj2Str(responseBody));
        } catch (Exception e) {
            log.error("Failed push2Kafka, requestId={}", requestId, e);
        }

    }
}

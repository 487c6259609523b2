/*
 * Serves three operations for one corp: an HTTP call through FinanceApi authenticated with the
 * corp's agent token, and two calls on the ChatApi instance returned by getChatApi. Both ChatApi
 * calls synchronize on that instance, so calls made through it run one at a time. Media is written
 * by the SDK to a temporary file, read into a MediaData byte array, and the file is deleted before
 * the method exits. Each step is timed with a StopWatch whose summary is logged on exit.
 */
package cn.mirevo.wework.sdk.api.impl;

import cn.mirevo.wework.sdk.api.FinanceApi;
import cn.mirevo.wework.sdk.api.FinanceClient;
import cn.mirevo.wework.sdk.api.chat.ChatApi;
import cn.mirevo.wework.sdk.api.chat.ChatApiFactory;
import cn.mirevo.wework.sdk.common.ServiceContext;
import cn.mirevo.wework.sdk.entity.chat.ChatData;
import cn.mirevo.wework.sdk.entity.chat.MediaData;
import cn.mirevo.wework.sdk.entity.chat.PermitUserDto;
import cn.mirevo.wework.sdk.exception.WeworkException;
import cn.mirevo.wework.sdk.token.service.CustomizedTokenService;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import lombok.NonNull;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StopWatch;

/**
 * 会话内容存档：成员名单走HTTP接口，聊天数据与媒体文件走企业已注册到 {@link ChatApiFactory} 的 {@link ChatApi}
 */
@Service
public class FinanceClientImpl implements FinanceClient {
    private static final Logger log = LoggerFactory.getLogger(FinanceClientImpl.class);

    @Autowired
    private FinanceApi financeApi;

    @Autowired
    private CustomizedTokenService customizedTokenService;

    /**
     * type is nullable and forwarded as given; a blank agent token gives IllegalArgumentException,
     * and a WeworkException is logged and rethrown.
     */
    @Override
    public PermitUserDto getPermitUserList(@NonNull String corpId, Integer type) throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("getPermitUserList, requestId={}, corpId={}, type={}", requestId, corpId, type);
        StopWatch stopWatch = new StopWatch("FinanceClient.getPermitUserList");
        try {
            stopWatch.start("get accessToken");
            String accessToken = customizedTokenService.getAgentAccessToken(corpId);
            stopWatch.stop();
            if (StringUtils.isBlank(accessToken)) {
                throw new IllegalArgumentException("企业未授权代开发自建应用");
            }
            stopWatch.start("invoke api");
            PermitUserDto result = financeApi.getPermitUserList(accessToken, type);
            stopWatch.stop();
            return result;
        } catch (WeworkException ex) {
            log.error("invoke api failed, requestId={}, errorCode={}, errorMsg={}, hint={}",
                    requestId, ex.getErrorCode(), ex.getErrorMsg(), ex.getHint(), ex);
            throw ex;
        } finally {
            if (stopWatch.isRunning()) {
                stopWatch.stop();
            }
            log.info(stopWatch.prettyPrint());
        }
    }

    /**
     * No access token is fetched here; seq and limit are forwarded unchanged to the registered
     * ChatApi.
     */
    @Override
    public ChatData getChatData(@NonNull String corpId, @NonNull Long seq, @NonNull Integer limit) throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("getChatData, requestId={}, corpId={}, seq={}, limit={}", requestId, corpId, seq, limit);
        StopWatch stopWatch = new StopWatch("FinanceClient.getChatData");
        try {
            stopWatch.start("invoke sdk");
            ChatApi chatApi = getChatApi(corpId);
            ChatData result;
            // Locking on the ChatApi instance serializes every call made through it across
            // threads.
            synchronized (chatApi) {
                result = chatApi.getChatdata(seq, limit);
            }
            stopWatch.stop();
            return result;
        } catch (WeworkException ex) {
            log.error("invoke api failed, requestId={}, errorCode={}, errorMsg={}, hint={}",
                    requestId, ex.getErrorCode(), ex.getErrorMsg(), ex.getHint(), ex);
            throw ex;
        } finally {
            if (stopWatch.isRunning()) {
                stopWatch.stop();
            }
            log.info(stopWatch.prettyPrint());
        }
    }

    @Override
    public MediaData getMediaData(@NonNull String corpId, @NonNull String sdkFileId, String proxy) throws WeworkException {
        String requestId = ServiceContext.getContext().getRequestId();
        log.info("getMediaData, requestId={}, corpId={}, sdkFileId={}, proxy={}", requestId, corpId, sdkFileId, proxy);
        StopWatch stopWatch = new StopWatch("FinanceClient.getMediaData");
        // Declared before try so the finally block can delete the temp file even when the SDK call
        // or the read fails.
        File file = null;
        try {
            ChatApi chatApi = getChatApi(corpId);
            stopWatch.start("invoke sdk");
            // The invoke sdk task spans temp-file creation, the download and the read below.
            file = File.createTempFile("finance-media-", ".tmp");
            synchronized (chatApi) { // the corp's ChatApi is shared: the proxy serves this call only
                String shared = chatApi.getProxy();
                // A null proxy keeps the current setting; e.g. with shared p1, proxy p2 downloads
                // via p2, then the finally restores p1.
                chatApi.setProxy(proxy != null ? proxy : shared);
                try {
                    chatApi.getMediadata(sdkFileId, file.getPath());
                } finally {
                    // Runs inside the lock so no other thread observes this call's proxy, and runs
                    // even when getMediadata throws.
                    chatApi.setProxy(shared);
                }
            }
            MediaData result = new MediaData();
            result.setSdkFileId(sdkFileId);
            // The whole file is loaded into memory, so the byte array is as large as the media
            // file.
            result.setData(Files.readAllBytes(file.toPath()));
            stopWatch.stop();
            return result;
        } catch (IOException ex) {
            // IOException from creating or reading the temp file is wrapped unchecked; a
            // WeworkException from the SDK is not caught here and propagates directly after
            // cleanup.
            throw new UncheckedIOException(ex);
        } finally {
            if (file != null) {
                file.delete();
            }
            if (stopWatch.isRunning()) {
                stopWatch.stop();
            }
            log.info(stopWatch.prettyPrint());
        }
    }

    private ChatApi getChatApi(String corpId) {
        // A null from the factory means no ChatApi is registered for corpId, and becomes
        // IllegalArgumentException before any locking.
        ChatApi chatApi = ChatApiFactory.get(corpId);
        if (chatApi == null) {
            throw new IllegalArgumentException("企业未初始化会话内容存档");
        }
        return chatApi;
    }
}

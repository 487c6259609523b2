/*
 * Binds qyapi.finance.corps from configuration. Once the bean is built, it creates one ChatApi per
 * configured corp, loads that corp's private keys into it by version, and registers it with
 * ChatApiFactory.
 */
package cn.mirevo.wework.sdk.common.components;

import cn.mirevo.wework.sdk.api.chat.ChatApi;
import cn.mirevo.wework.sdk.api.chat.ChatApiFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 会话内容存档：启动时为配置中的每个企业创建并初始化 ChatApi（企业ID、会话内容存档Secret、各版本私钥），注册到 ChatApiFactory
 */
@Data
@Component
@ConfigurationProperties(prefix = "qyapi.finance")
public class ChatApiRegistrar {

    /**
     * Defaults to an empty list, so with no corps configured register does nothing.
     */
    private List<Corp> corps = new ArrayList<>();

    @Data
    public static class Corp {
        private String corpId;
        /** 会话内容存档的Secret */
        private String secret;
        /** 私钥版本 -> PEM格式私钥 */
        private Map<String, String> privateKeys = new HashMap<>();
    }

    /**
     * Runs after property binding, so corps is already filled. An IOException thrown during setup
     * propagates and stops the bean from being created.
     */
    @PostConstruct
    public void register() throws IOException {
        for (Corp corp : corps) {
            //build() 内已初始化SDK
            ChatApi chatApi = ChatApi.builder().corpId(corp.getCorpId()).secret(corp.getSecret()).build();
            for (Map.Entry<String, String> entry : corp.getPrivateKeys().entrySet()) {
                chatApi.addPrivateKey(entry.getKey(), entry.getValue());
            }
            // The ChatApi is registered only after all of its keys are added.
            ChatApiFactory.put(chatApi);
        }
    }
}

/*
 * Calls the archive permit-user endpoint. It builds the URL from a template holding the access
 * token, POSTs a small JSON map, and returns the parsed PermitUserDto after
 * WeworkException.isSuccess has checked it.
 */
package cn.mirevo.wework.sdk.api;

import cn.mirevo.wework.sdk.entity.chat.PermitUserDto;
import cn.mirevo.wework.sdk.exception.WeworkException;

import com.google.common.collect.Maps;

import java.text.MessageFormat;
import java.util.Map;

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
 * 会话内容存档的HTTP接口（聊天数据与媒体文件经 {@link cn.mirevo.wework.sdk.api.chat.ChatApi} 获取）
 */
@Component
public class FinanceApi {

    /**
     * The enterprise RestTemplate, selected by qualifier like the other API classes.
     */
    @Autowired
    @Qualifier("weworkRestTemplate")
    private RestTemplate restTemplate;

    /**
     * URL template whose {0} placeholder receives the access token through MessageFormat.
     */
    @Value("${qyapi.msgaudit.get_permit_user_list}")
    private String getPermitUserListUrl;

    /**
     * 获取会话内容存档开启成员列表
     * @param accessToken 调用接口凭证
     * @param type 1-办公版；2-服务版；3-企业版，为空时返回全量成员
     * @throws WeworkException
     */
    public PermitUserDto getPermitUserList(@NonNull String accessToken, Integer type) throws WeworkException {
        // A null accessToken throws NullPointerException from Lombok before formatting, while type
        // may be null.
        String url = MessageFormat.format(getPermitUserListUrl, accessToken);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        Map<String, Object> params = Maps.newHashMap();
        // With type null the map stays empty and the body is {}, which per the parameter doc
        // returns all members. For example, type 2 sends {"type":2}.
        if (type != null) {
            params.put("type", type);
        }
        // The JSON content type makes the RestTemplate serialize the map with its JSON message
        // converter.
        HttpEntity<Map<String, Object>> httpEntity = new HttpEntity<>(params, headers);
        ResponseEntity<PermitUserDto> forEntity = this.restTemplate.postForEntity(url, httpEntity, PermitUserDto.class);
        PermitUserDto result = forEntity.getBody();
        // Runs before the return, so a failing reply surfaces as WeworkException instead of
        // reaching the caller as data.
        WeworkException.isSuccess(result);
        return result;
    }
}

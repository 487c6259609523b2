/*
 * Wraps mini-program plugin management: adding, listing, removing and updating plugins all POST
 * JSON to one configured URL. The body's contents, such as the action field that getPluginList
 * sets, are what tell these calls apart. Each method checks the access token, formats it into the
 * pattern's {0} and posts through the injected RestTemplate. It then passes the response to
 * WeixinException.isSuccess before returning it. Only applyPlugin calls validate on its request,
 * and getPluginList builds its own request instead of taking one from the caller.
 */
package cn.mirevo.scrm.weixin.sdk.api.applet;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;
import cn.mirevo.scrm.weixin.sdk.entity.miniprogram.req.ApplyPluginReq;
import cn.mirevo.scrm.weixin.sdk.entity.miniprogram.req.PluginListReq;
import cn.mirevo.scrm.weixin.sdk.entity.miniprogram.req.UnbindPluginReq;
import cn.mirevo.scrm.weixin.sdk.entity.miniprogram.req.UpdatePluginReq;
import cn.mirevo.scrm.weixin.sdk.entity.miniprogram.resp.AppletPluginListResp;
import cn.mirevo.scrm.weixin.sdk.exception.WeixinException;

import com.google.common.base.Preconditions;

import java.text.MessageFormat;
import java.util.Objects;

import lombok.NonNull;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.web.client.RestTemplate;

/**
 * 小程序插件管理 API
 */
@Component
public class AppletPluginAPI {
    private static final Logger LOGGER = LoggerFactory.getLogger(AppletPluginAPI.class);

    @Autowired
    private RestTemplate restTemplate;

    /**
     * This single MessageFormat pattern is shared by all four methods, and its {0} receives the
     * access token.
     */
    @Value("${wx.applet.plugin.url}")
    private String appletPluginUrl;

    /**
     * 添加或者删除插件
     * @param accessToken 授权方的 accessToken 令牌
     */
    public ErrorCode applyPlugin(@NonNull String accessToken, @NonNull ApplyPluginReq req) {
        LOGGER.info("applyPlugin with req={}", req);
        Preconditions.checkArgument(StringUtils.isNoneBlank(accessToken), "accessToken不能为空");
        Preconditions.checkArgument(Objects.nonNull(req), "req不能为空");
        // The request's own checks run before any network call, so anything validate throws stops
        // the method before the POST is sent.
        req.validate();

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<ApplyPluginReq> httpEntity = new HttpEntity<>(req, headers);
        String url = MessageFormat.format(appletPluginUrl, accessToken);
        ResponseEntity<ErrorCode> resp = restTemplate.postForEntity(url, httpEntity, ErrorCode.class);
        ErrorCode result = resp.getBody();
        WeixinException.isSuccess(result);
        return result;
    }

    /**
     * 获取插件列表
     */
    public AppletPluginListResp getPluginList(@NonNull String accessToken) {
        LOGGER.info("getPluginList");
        Preconditions.checkArgument(StringUtils.isNoneBlank(accessToken), "accessToken不能为空");

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        // The list call takes no caller input besides the token; its body is built here with the
        // action set to 'list'.
        PluginListReq req = new PluginListReq();
        req.setAction("list");
        HttpEntity<PluginListReq> httpEntity = new HttpEntity<>(req, headers);
        String url = MessageFormat.format(appletPluginUrl, accessToken);
        ResponseEntity<AppletPluginListResp> resp = restTemplate.postForEntity(url, httpEntity, AppletPluginListResp.class);
        AppletPluginListResp result = resp.getBody();
        WeixinException.isSuccess(result);
        return result;
    }

    /**
     * 删除插件
     */
    public ErrorCode unbindPlugin(@NonNull String accessToken, @NonNull UnbindPluginReq req) {
        LOGGER.info("unbindPlugin with req={}", req);
        Preconditions.checkArgument(StringUtils.isNoneBlank(accessToken), "accessToken不能为空");
        // Nothing on the request is validated beyond being non-null; it is posted exactly as the
        // caller built it.
        Preconditions.checkArgument(Objects.nonNull(req), "req不能为空");

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<UnbindPluginReq> httpEntity = new HttpEntity<>(req, headers);
        String url = MessageFormat.format(appletPluginUrl, accessToken);
        ResponseEntity<ErrorCode> resp = restTemplate.postForEntity(url, httpEntity, ErrorCode.class);
        ErrorCode result = resp.getBody();
        WeixinException.isSuccess(result);
        return result;
    }

    /**
     * Posts the caller's UpdatePluginReq to the shared plugin URL. Like unbindPlugin, it does not
     * call validate, so the request is sent as built and the reply is read as ErrorCode.
     */
    public ErrorCode updatePlugin(@NonNull String accessToken, @NonNull UpdatePluginReq req) {
        LOGGER.info("updatePlugin with req={}", req);
        Preconditions.checkArgument(StringUtils.isNoneBlank(accessToken), "accessToken不能为空");
        Preconditions.checkArgument(Objects.nonNull(req), "req不能为空");

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<UpdatePluginReq> httpEntity = new HttpEntity<>(req, headers);
        String url = MessageFormat.format(appletPluginUrl, accessToken);
        ResponseEntity<ErrorCode> resp = restTemplate.postForEntity(url, httpEntity, ErrorCode.class);
        ErrorCode result = resp.getBody();
        WeixinException.isSuccess(result);
        return result;
    }
}

/*
 * Wraps the two fast-registration calls: creating a mini-program registration task and querying
 * the status of that task. Both take a component access token and format it into their own
 * configured URL pattern. Both then POST the request as JSON through the injected RestTemplate,
 * read the reply as ErrorCode, and pass it to WeixinException.isSuccess before returning it.
 */
package cn.mirevo.scrm.weixin.sdk.api.applet;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;
import cn.mirevo.scrm.weixin.sdk.entity.miniprogram.req.FastCreateReq;
import cn.mirevo.scrm.weixin.sdk.entity.miniprogram.req.SearchStatusReq;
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
 * 快速注册小程序
 */
@Component
public class AppletRegisterAPI {

    private static final Logger LOGGER = LoggerFactory.getLogger(AppletRegisterAPI.class);

    @Autowired
    private RestTemplate restTemplate;

    /**
     * Both URL properties are MessageFormat patterns whose {0} receives the component access
     * token.
     */
    @Value("${wx.applet.register.fast_register_create}")
    private String appletRegisterFastCreateUrl;

    @Value("${wx.applet.register.fast_register_search}")
    private String appletRegisterFastSearchUrl;

    /**
     * 快速创建小程序
     * @return ErrorCode
     */
    public ErrorCode fastCreate(@NonNull String componentAccessToken, @NonNull FastCreateReq req) {
        LOGGER.info("fastCreate with req={}", req);
        // A null token is rejected earlier by @NonNull with NullPointerException; this check
        // catches an empty or whitespace-only token with IllegalArgumentException.
        Preconditions.checkArgument(StringUtils.isNoneBlank(componentAccessToken),
                "componentAccessToken不能为空");
        Preconditions.checkArgument(Objects.nonNull(req), "req不能为空");
        ResponseEntity<ErrorCode> resp = null;
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<FastCreateReq> httpEntity = new HttpEntity<>(req, headers);
        String url = MessageFormat.format(appletRegisterFastCreateUrl, componentAccessToken);
        resp = restTemplate.postForEntity(url, httpEntity, ErrorCode.class);
        ErrorCode result = resp.getBody();
        WeixinException.isSuccess(result);
        return result;
    }

    /**
     * 查询创建任务状态
     */
    public ErrorCode searchStatus(@NonNull String componentAccessToken, @NonNull SearchStatusReq req) {
        LOGGER.info("searchStatus with req={}", req);
        Preconditions.checkArgument(StringUtils.isNoneBlank(componentAccessToken),
                "componentAccessToken不能为空");
        Preconditions.checkArgument(Objects.nonNull(req), "req不能为空");
        ResponseEntity<ErrorCode> resp = null;
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<SearchStatusReq> httpEntity = new HttpEntity<>(req, headers);
        String url = MessageFormat.format(appletRegisterFastSearchUrl, componentAccessToken);
        // The flow matches fastCreate and differs only in the URL and the request type; the status
        // query is also a POST with a JSON body, not a GET.
        resp = restTemplate.postForEntity(url, httpEntity, ErrorCode.class);
        ErrorCode result = resp.getBody();
        WeixinException.isSuccess(result);
        return result;
    }
}

/*
 * Wraps two user-analysis endpoints. Each method fills the access token into a configured URL
 * template, posts the request object as JSON through the shared RestTemplate, and passes the
 * parsed body to WeixinException.isSuccess before returning it. The two methods differ only in URL
 * and response type, and neither keeps state between calls beyond the injected template and URLs.
 */
package cn.mirevo.scrm.weixin.sdk.api.analysis;

import cn.mirevo.scrm.weixin.sdk.entity.analysis.AnalysisReq;
import cn.mirevo.scrm.weixin.sdk.entity.analysis.user.UserCumulate;
import cn.mirevo.scrm.weixin.sdk.entity.analysis.user.UserSummary;
import cn.mirevo.scrm.weixin.sdk.exception.WeixinException;

import java.text.MessageFormat;

import lombok.NonNull;
import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.web.client.RestTemplate;

@Slf4j
@Component
public class WxUserAnalysisAPI {

    @Autowired
    private RestTemplate restTemplate;
    @Value("${wx.analysis.getusersummary}")
    private String wxAnalysisGetUserSummary;
    @Value("${wx.analysis.getusercumulate}")
    private String wxAnalysisGetUserCumulate;

    /**
     * 获取用户增减数据
     */
    public UserSummary getUserSummary(@NonNull String accessToken, @NonNull AnalysisReq params)throws WeixinException {
        // Only null is rejected for either argument, by Lombok's NonNull check, which throws
        // NullPointerException; a blank token is sent as is.
        log.info("get user summary with params={}", params);
        // MessageFormat puts the token into the template's {0} slot, so a template ending in
        // access_token={0} with token abc gives access_token=abc. MessageFormat treats single
        // quotes in the template as quoting and removes them.
        String url = MessageFormat.format(wxAnalysisGetUserSummary, accessToken);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<AnalysisReq> httpEntity = new HttpEntity<>(params, headers);

        ResponseEntity<UserSummary> responseEntity = restTemplate
                .postForEntity(url, httpEntity, UserSummary.class);
        // getBody can be null when the reply has no body; the result is returned only if isSuccess
        // completes without throwing.
        UserSummary res = responseEntity.getBody();
        WeixinException.isSuccess(res);
        return res;
    }

    /**
     * 获取累计用户数据
     */
    public UserCumulate getUserCumulate(@NonNull String accessToken, @NonNull AnalysisReq params)throws WeixinException {
        log.info("get user cumulate with params={}", params);
        String url = MessageFormat.format(wxAnalysisGetUserCumulate, accessToken);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<AnalysisReq> httpEntity = new HttpEntity<>(params, headers);

        ResponseEntity<UserCumulate> responseEntity = restTemplate
                .postForEntity(url, httpEntity, UserCumulate.class);
        UserCumulate res = responseEntity.getBody();
        WeixinException.isSuccess(res);
        return res;
    }
}

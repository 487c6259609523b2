/*
 * Reads article analytics from six remote endpoints: daily summary, totals, user reads, hourly
 * reads, user shares and hourly shares. Each public method runs the same sequence. It formats the
 * access token into its own configured URL pattern, posts the AnalysisReq as JSON through the
 * shared RestTemplate and deserializes the body into its result type. That result goes to
 * WeixinException.isSuccess, which can end the call with a WeixinException. The methods hold no
 * state of their own, so they can be called in any order; only the injected template and the six
 * URL patterns are shared.
 */
package cn.mirevo.scrm.weixin.sdk.api.analysis;

import cn.mirevo.scrm.weixin.sdk.entity.analysis.AnalysisReq;
import cn.mirevo.scrm.weixin.sdk.entity.analysis.article.ArticleSummary;
import cn.mirevo.scrm.weixin.sdk.entity.analysis.article.ArticleTotal;
import cn.mirevo.scrm.weixin.sdk.entity.analysis.article.UserRead;
import cn.mirevo.scrm.weixin.sdk.entity.analysis.article.UserReadHour;
import cn.mirevo.scrm.weixin.sdk.entity.analysis.article.UserShare;
import cn.mirevo.scrm.weixin.sdk.entity.analysis.article.UserShareHour;
import cn.mirevo.scrm.weixin.sdk.exception.WeixinException;

import java.text.MessageFormat;

import lombok.NonNull;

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

@Component
public class WxArticleAnalysisAPI {

    private static final Logger log = LoggerFactory.getLogger(WxArticleAnalysisAPI.class);

    @Autowired
    private RestTemplate restTemplate;
    /**
     * Each of the six patterns below is bound from its own wx.analysis property, has no default,
     * and supplies the URL for exactly one method; MessageFormat replaces {0} with the token and
     * treats single quotes as quoting characters.
     */
    @Value("${wx.analysis.getarticlesummary}")
    private String wxAnalysisGetArticleSummary;
    @Value("${wx.analysis.getarticletotal}")
    private String wxAnalysisGetArticleTotal;
    @Value("${wx.analysis.getuserread}")
    private String wxAnalysisGetUserRead;
    @Value("${wx.analysis.getuserreadhour}")
    private String wxAnalysisGetUserReadHour;
    @Value("${wx.analysis.getusershare}")
    private String wxAnalysisGetUserShare;
    @Value("${wx.analysis.getusersharehour}")
    private String wxAnalysisGetUserShareHour;

    /**
     * 获取图文群发每日数据
     *
     * @param accessToken 授权Key
     * @param params 请求参数包裹类
     * @return 返回结果
     * @throws WeixinException WeixinException
     */
    public ArticleSummary getArticleSummary(@NonNull String accessToken, @NonNull AnalysisReq params) throws WeixinException {
        // Lombok's @NonNull on both parameters throws NullPointerException before this line if
        // either is null, so no request is made with a missing token or body; params is logged
        // through its toString, while the token is not logged.
        log.info("get article summary with params={}",params);
        String url = MessageFormat.format(wxAnalysisGetArticleSummary,accessToken);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);

        HttpEntity<AnalysisReq> request = new HttpEntity(params,headers);
        // postForEntity maps the body onto ArticleSummary; non-2xx statuses go through the
        // template's error handler before this method sees any body.
        ResponseEntity<ArticleSummary> response = restTemplate.postForEntity(url, request, ArticleSummary.class);
        // getBody returns null when the response has no body, and that null is what isSuccess then
        // receives.
        ArticleSummary result = response.getBody();
        WeixinException.isSuccess(result);
        return result;
    }

    /**
     * 获取图文群发总数据
     *
     * @param accessToken 授权Key
     * @param params 请求参数包裹类
     * @return 返回结果
     * @throws WeixinException WeixinException
     */
    public ArticleTotal getArticleTotal(@NonNull String accessToken, @NonNull AnalysisReq params) throws WeixinException {
        // Same flow as getArticleSummary, aimed at the totals endpoint and deserialized into
        // ArticleTotal.
        log.info("get article total with params={}",params);
        String url = MessageFormat.format(wxAnalysisGetArticleTotal,accessToken);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);

        HttpEntity<AnalysisReq> request = new HttpEntity(params,headers);
        ResponseEntity<ArticleTotal> response = restTemplate.postForEntity(url, request, ArticleTotal.class);
        ArticleTotal result = response.getBody();
        WeixinException.isSuccess(result);
        return result;
    }

    /**
     * 获取图文统计数据
     *
     * @param accessToken 授权Key
     * @param params 请求参数包裹类
     * @return 返回结果
     * @throws WeixinException WeixinException
     */
    public UserRead getUserRead(@NonNull String accessToken, @NonNull AnalysisReq params) throws WeixinException {
        // Same flow, reading the user-read statistics endpoint into UserRead.
        log.info("get user read with params={}",params);
        String url = MessageFormat.format(wxAnalysisGetUserRead,accessToken);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);

        HttpEntity<AnalysisReq> request = new HttpEntity(params,headers);
        ResponseEntity<UserRead> response = restTemplate.postForEntity(url, request, UserRead.class);
        UserRead result = response.getBody();
        WeixinException.isSuccess(result);
        return result;
    }

    /**
     * 获取图文分时统计数据
     *
     * @param accessToken 授权Key
     * @param params 请求参数包裹类
     * @return 返回结果
     * @throws WeixinException WeixinException
     */
    public UserReadHour getUserReadHour(@NonNull String accessToken, @NonNull AnalysisReq params) throws WeixinException {
        // Hourly counterpart of getUserRead; only the URL pattern and the result type UserReadHour
        // differ.
        log.info("get user read hour with params={}",params);
        String url = MessageFormat.format(wxAnalysisGetUserReadHour,accessToken);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);

        HttpEntity<AnalysisReq> request = new HttpEntity(params,headers);
        ResponseEntity<UserReadHour> response = restTemplate.postForEntity(url, request, UserReadHour.class);
        UserReadHour result = response.getBody();
        WeixinException.isSuccess(result);
        return result;
    }

    /**
     * 获取图文转发统计数据
     *
     * @param accessToken 授权Key
     * @param params 请求参数包裹类
     * @return 返回结果
     * @throws WeixinException WeixinException
     */
    public UserShare getUserShare(@NonNull String accessToken, @NonNull AnalysisReq params) throws WeixinException {
        // Same flow against the share statistics endpoint, mapped into UserShare.
        log.info("get user share with params={}",params);
        String url = MessageFormat.format(wxAnalysisGetUserShare,accessToken);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);

        HttpEntity<AnalysisReq> request = new HttpEntity(params,headers);
        ResponseEntity<UserShare> response = restTemplate.postForEntity(url, request, UserShare.class);
        UserShare result = response.getBody();
        WeixinException.isSuccess(result);
        return result;
    }

    /**
     * 获取图文分时转发统计数据
     *
     * @param accessToken 授权Key
     * @param params 请求参数包裹类
     * @return 返回结果
     * @throws WeixinException WeixinException
     */
    public UserShareHour getUserShareHour(@NonNull String accessToken, @NonNull AnalysisReq params) throws WeixinException {
        // Hourly counterpart of getUserShare, deserialized into UserShareHour; the request body is
        // the same AnalysisReq type used by every method here.
        log.info("get user share hour with params={}",params);
        String url = MessageFormat.format(wxAnalysisGetUserShareHour,accessToken);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);

        HttpEntity<AnalysisReq> request = new HttpEntity(params,headers);
        ResponseEntity<UserShareHour> response = restTemplate.postForEntity(url, request, UserShareHour.class);
        UserShareHour result = response.getBody();
        // The result is returned only if isSuccess completes without throwing.
        WeixinException.isSuccess(result);
        return result;
    }

}

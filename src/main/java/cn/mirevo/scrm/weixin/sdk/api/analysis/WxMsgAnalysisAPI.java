/*
 * Retrieves upstream-message analytics from seven remote endpoints: daily, hourly, weekly and
 * monthly message data, and daily, weekly and monthly distribution data. Every method formats the
 * access token into its own configured URL pattern and posts the AnalysisReq as JSON through the
 * injected RestTemplate. It then maps the body onto a result type and passes it to
 * WeixinException.isSuccess before returning it. Result types are reused: the daily, weekly and
 * monthly variants all map to UpstreamMsg, and the three distribution variants map to
 * UpstreamMsgDist. Only the hourly call has its own type, UpstreamMsgHour. Calls share no mutable
 * state and may run in any order.
 */
package cn.mirevo.scrm.weixin.sdk.api.analysis;

import cn.mirevo.scrm.weixin.sdk.entity.analysis.AnalysisReq;
import cn.mirevo.scrm.weixin.sdk.entity.analysis.msg.UpstreamMsg;
import cn.mirevo.scrm.weixin.sdk.entity.analysis.msg.UpstreamMsgDist;
import cn.mirevo.scrm.weixin.sdk.entity.analysis.msg.UpstreamMsgHour;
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
public class WxMsgAnalysisAPI {

    private static final Logger log = LoggerFactory.getLogger(WxMsgAnalysisAPI.class);

    @Autowired
    private RestTemplate restTemplate;
    /**
     * Seven required properties, one per method; each is a MessageFormat pattern whose {0} slot
     * receives the access token.
     */
    @Value("${wx.analysis.getupstreammsg}")
    private String wxAnalysisGetUpstreamMsg;
    @Value("${wx.analysis.getupstreammsghour}")
    private String wxAnalysisGetUpstreamMsgHour;
    @Value("${wx.analysis.getupstreammsgweek}")
    private String wxAnalysisGetUpstreamMsgWeek;
    @Value("${wx.analysis.getupstreammsgmonth}")
    private String wxAnalysisGetUpstreamMsgMonth;
    @Value("${wx.analysis.getupstreammsgdist}")
    private String wxAnalysisGetUpstreamMsgDist;
    @Value("${wx.analysis.getupstreammsgdistweek}")
    private String wxAnalysisGetUpstreamMsgDistWeek;
    @Value("${wx.analysis.getupstreammsgdistmonth}")
    private String wxAnalysisGetUpstreamMsgDistMonth;

    /**
     * 获取消息发送概况数据
     *
     * @param accessToken 授权Key
     * @param params 请求参数包裹类
     * @return 返回结果
     * @throws WeixinException WeixinException
     */
    public UpstreamMsg getUpstreamMsg(@NonNull String accessToken, @NonNull AnalysisReq params) throws WeixinException {
        // @NonNull makes Lombok reject a null token or request with NullPointerException before
        // logging or any network call.
        log.info("get upstream msg with params={}",params);
        // MessageFormat fills {0} with the token; a single quote in the configured pattern would
        // be treated as a quote character rather than copied literally.
        String url = MessageFormat.format(wxAnalysisGetUpstreamMsg,accessToken);
        HttpHeaders headers = new HttpHeaders();
        // Declaring JSON makes the RestTemplate serialize the AnalysisReq through a JSON-capable
        // message converter; the same header setup is repeated in every method.
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);

        HttpEntity<AnalysisReq> request = new HttpEntity(params,headers);
        // The daily result type UpstreamMsg is also used by the weekly and monthly methods below,
        // so all three responses must fit its fields.
        ResponseEntity<UpstreamMsg> response = restTemplate.postForEntity(url, request, UpstreamMsg.class);
        UpstreamMsg result = response.getBody();
        // A WeixinException thrown by isSuccess propagates to the caller, and the result is not
        // returned in that case.
        WeixinException.isSuccess(result);
        return result;
    }

    /**
     * 获取消息发送分时数据
     *
     * @param accessToken 授权Key
     * @param params 请求参数包裹类
     * @return 返回结果
     * @throws WeixinException WeixinException
     */
    public UpstreamMsgHour getUpstreamMsgHour(@NonNull String accessToken, @NonNull AnalysisReq params) throws WeixinException {
        // Hourly data is the one variant here with a dedicated result type, UpstreamMsgHour.
        log.info("get upstream msg hour with params={}",params);
        String url = MessageFormat.format(wxAnalysisGetUpstreamMsgHour,accessToken);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);

        HttpEntity<AnalysisReq> request = new HttpEntity(params,headers);
        ResponseEntity<UpstreamMsgHour> response = restTemplate.postForEntity(url, request, UpstreamMsgHour.class);
        UpstreamMsgHour result = response.getBody();
        WeixinException.isSuccess(result);
        return result;
    }

    /**
     * 获取消息发送周数据
     *
     * @param accessToken 授权Key
     * @param params 请求参数包裹类
     * @return 返回结果
     * @throws WeixinException WeixinException
     */
    public UpstreamMsg getUpstreamMsgWeek(@NonNull String accessToken, @NonNull AnalysisReq params) throws WeixinException {
        // Differs from getUpstreamMsg only in the endpoint pattern; the body is still deserialized
        // into UpstreamMsg.
        log.info("get upstream msg week with params={}",params);
        String url = MessageFormat.format(wxAnalysisGetUpstreamMsgWeek,accessToken);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);

        HttpEntity<AnalysisReq> request = new HttpEntity(params,headers);
        ResponseEntity<UpstreamMsg> response = restTemplate.postForEntity(url, request, UpstreamMsg.class);
        UpstreamMsg result = response.getBody();
        WeixinException.isSuccess(result);
        return result;
    }

    /**
     * 获取消息发送月数据
     *
     * @param accessToken 授权Key
     * @param params 请求参数包裹类
     * @return 返回结果
     * @throws WeixinException WeixinException
     */
    public UpstreamMsg getUpstreamMsgMonth(@NonNull String accessToken, @NonNull AnalysisReq params) throws WeixinException {
        // Monthly variant of the same call, again mapped into UpstreamMsg; the range sent is
        // whatever the AnalysisReq carries.
        log.info("get upstream msg month with params={}",params);
        String url = MessageFormat.format(wxAnalysisGetUpstreamMsgMonth,accessToken);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);

        HttpEntity<AnalysisReq> request = new HttpEntity(params,headers);
        ResponseEntity<UpstreamMsg> response = restTemplate.postForEntity(url, request, UpstreamMsg.class);
        UpstreamMsg result = response.getBody();
        WeixinException.isSuccess(result);
        return result;
    }

    /**
     * 获取消息发送分布数据
     *
     * @param accessToken 授权Key
     * @param params 请求参数包裹类
     * @return 返回结果
     * @throws WeixinException WeixinException
     */
    public UpstreamMsgDist getUpstreamMsgDist(@NonNull String accessToken, @NonNull AnalysisReq params) throws WeixinException {
        // Distribution data uses UpstreamMsgDist, shared with the weekly and monthly distribution
        // methods that follow.
        log.info("get upstream msg dist with params={}",params);
        String url = MessageFormat.format(wxAnalysisGetUpstreamMsgDist,accessToken);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);

        HttpEntity<AnalysisReq> request = new HttpEntity(params,headers);
        ResponseEntity<UpstreamMsgDist> response = restTemplate.postForEntity(url, request, UpstreamMsgDist.class);
        UpstreamMsgDist result = response.getBody();
        WeixinException.isSuccess(result);
        return result;
    }

    /**
     * 获取消息发送分布周数据
     *
     * @param accessToken 授权Key
     * @param params 请求参数包裹类
     * @return 返回结果
     * @throws WeixinException WeixinException
     */
    public UpstreamMsgDist getUpstreamMsgDistWeek(@NonNull String accessToken, @NonNull AnalysisReq params) throws WeixinException {
        // Weekly distribution: same request shape and result type as getUpstreamMsgDist, with a
        // different URL pattern.
        log.info("get upstream msg dist week with params={}",params);
        String url = MessageFormat.format(wxAnalysisGetUpstreamMsgDistWeek,accessToken);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);

        HttpEntity<AnalysisReq> request = new HttpEntity(params,headers);
        ResponseEntity<UpstreamMsgDist> response = restTemplate.postForEntity(url, request, UpstreamMsgDist.class);
        UpstreamMsgDist result = response.getBody();
        WeixinException.isSuccess(result);
        return result;
    }

    /**
     * 获取消息发送分布月数据
     *
     * @param accessToken 授权Key
     * @param params 请求参数包裹类
     * @return 返回结果
     * @throws WeixinException WeixinException
     */
    public UpstreamMsgDist getUpstreamMsgDistMonth(@NonNull String accessToken, @NonNull AnalysisReq params) throws WeixinException {
        // Monthly distribution, the last of the seven endpoints; it follows the identical format,
        // post, check and return sequence.
        log.info("get upstream msg dist month with params={}",params);
        String url = MessageFormat.format(wxAnalysisGetUpstreamMsgDistMonth,accessToken);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);

        HttpEntity<AnalysisReq> request = new HttpEntity(params,headers);
        ResponseEntity<UpstreamMsgDist> response = restTemplate.postForEntity(url, request, UpstreamMsgDist.class);
        // getBody may be null when the response has no body; that value goes straight to
        // isSuccess.
        UpstreamMsgDist result = response.getBody();
        WeixinException.isSuccess(result);
        return result;
    }

}

/*
 * Fetches interface-call analysis from two remote endpoints, one for daily summaries and one for
 * hourly breakdowns. Both methods take the same path. The access token is formatted into a
 * configured URL pattern, and the AnalysisReq is posted as a JSON body through the injected
 * RestTemplate. The response is mapped onto the matching result type, and
 * WeixinException.isSuccess inspects it before it is returned. Calls share nothing beyond the
 * injected template and the two URL patterns.
 */
package cn.mirevo.scrm.weixin.sdk.api.analysis;

import cn.mirevo.scrm.weixin.sdk.entity.analysis.AnalysisReq;
import cn.mirevo.scrm.weixin.sdk.entity.analysis.api.ApiSummary;
import cn.mirevo.scrm.weixin.sdk.entity.analysis.api.ApiSummaryHour;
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
public class WxApiAnalysisAPI {

    private static final Logger log = LoggerFactory.getLogger(WxApiAnalysisAPI.class);

    @Autowired
    private RestTemplate restTemplate;
    /**
     * Both URL fields are MessageFormat patterns without defaults; {0} is filled with the access
     * token, so a pattern lacking {0} sends the request without the token.
     */
    @Value("${wx.analysis.getinterfacesummary}")
    private String wxAnalysisGetInterfaceSummary;
    @Value("${wx.analysis.getinterfacesummaryhour}")
    private String wxAnalysisGetInterfaceSummaryHour;

    /**
     * 获取接口分析数据
     *
     * @param accessToken 授权Key
     * @param params 请求参数包裹类
     * @return 返回结果
     * @throws WeixinException WeixinException
     */
    public ApiSummary getApiSummary(@NonNull String accessToken, @NonNull AnalysisReq params) throws WeixinException {
        log.info("get interface summary with params={}",params);
        String url = MessageFormat.format(wxAnalysisGetInterfaceSummary,accessToken);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);

        // The JSON content type makes the RestTemplate choose a JSON-capable message converter to
        // write the AnalysisReq body.
        HttpEntity<AnalysisReq> request = new HttpEntity(params,headers);
        ResponseEntity<ApiSummary> response = restTemplate.postForEntity(url, request, ApiSummary.class);
        ApiSummary result = response.getBody();
        WeixinException.isSuccess(result);
        return result;
    }

    /**
     * 获取接口分析分时数据
     *
     * @param accessToken 授权Key
     * @param params 请求参数包裹类
     * @return 返回结果
     * @throws WeixinException WeixinException
     */
    public ApiSummaryHour getApiSummaryHour(@NonNull String accessToken, @NonNull AnalysisReq params) throws WeixinException {
        // Identical to getApiSummary except for the endpoint pattern and the result type
        // ApiSummaryHour, which the response body is deserialized into.
        log.info("get interface summary hour with params={}",params);
        String url = MessageFormat.format(wxAnalysisGetInterfaceSummaryHour,accessToken);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);

        HttpEntity<AnalysisReq> request = new HttpEntity(params,headers);
        ResponseEntity<ApiSummaryHour> response = restTemplate.postForEntity(url, request, ApiSummaryHour.class);
        ApiSummaryHour result = response.getBody();
        WeixinException.isSuccess(result);
        return result;
    }

}

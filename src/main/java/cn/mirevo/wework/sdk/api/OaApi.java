/*
 * Sends approval and template requests to a remote HTTP API and returns the parsed responses.
 * Every public method follows the same path: the URL template read from configuration is filled
 * with the access token, the request object is posted as a JSON body through the shared
 * RestTemplate, and the body is mapped to a response class and passed to WeworkException.isSuccess
 * before being returned. Beyond the injected RestTemplate and four URL templates the class holds
 * no state, so its methods can be called in any order.
 */
package cn.mirevo.wework.sdk.api;

import cn.mirevo.wework.sdk.api.req.ApplyEventReq;
import cn.mirevo.wework.sdk.api.req.ApprovalInfoReq;
import cn.mirevo.wework.sdk.api.req.ApproveDetailReq;
import cn.mirevo.wework.sdk.api.req.OaTemplateDetailReq;
import cn.mirevo.wework.sdk.entity.oa.ApplyEventResp;
import cn.mirevo.wework.sdk.entity.oa.ApprovalInfoResp;
import cn.mirevo.wework.sdk.entity.oa.ApproveDetailResp;
import cn.mirevo.wework.sdk.entity.oa.TemplateDetailResp;
import cn.mirevo.wework.sdk.exception.WeworkException;

import java.text.MessageFormat;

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

@Component
public class OaApi {
    /**
     * The qualifier selects the RestTemplate bean named weworkRestTemplate, so whatever converters
     * or error handling that bean has configured apply to every call here.
     */
    @Autowired
    @Qualifier("weworkRestTemplate")
    private RestTemplate restTemplate;

    /**
     * Each endpoint is used as a MessageFormat pattern whose argument {0} is the access token; a
     * literal apostrophe in the configured pattern must be doubled, because MessageFormat treats
     * single quotes as escapes.
     */
    @Value("${qyapi.oa.templatedetail}")
    private String templateDetail;
    @Value("${qyapi.oa.applyevent}")
    private String applyEvent;
    @Value("${qyapi.oa.approvedetail}")
    private String approveDetail;
    @Value("${qyapi.oa.approveinfo}")
    private String approveInfo;

    public TemplateDetailResp templateDetail(@NonNull String accessToken, @NonNull OaTemplateDetailReq params) throws
            WeworkException {
        String url = MessageFormat.format(templateDetail, accessToken);
        HttpHeaders headers = new HttpHeaders();
        // Marking the body as UTF-8 JSON makes RestTemplate pick a JSON converter to serialize
        // params.
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<OaTemplateDetailReq> httpEntity = new HttpEntity<OaTemplateDetailReq>(params, headers);
        ResponseEntity<TemplateDetailResp> forEntity = restTemplate
                .postForEntity(url, httpEntity, TemplateDetailResp.class);
        TemplateDetailResp result = forEntity.getBody();
        // The check's return value is discarded, so it can stop a failed reply from reaching the
        // caller only by throwing.
        WeworkException.isSuccess(result);
        return result;
    }

    public ApplyEventResp applyEvent(@NonNull String accessToken, @NonNull ApplyEventReq params)
            throws WeworkException {
        String url = MessageFormat.format(applyEvent, accessToken);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<ApplyEventReq> httpEntity = new HttpEntity<ApplyEventReq>(params, headers);
        ResponseEntity<ApplyEventResp> forEntity = restTemplate
                .postForEntity(url, httpEntity, ApplyEventResp.class);
        ApplyEventResp result = forEntity.getBody();
        WeworkException.isSuccess(result);
        return result;
    }

    public ApproveDetailResp approveDetail(@NonNull String accessToken, @NonNull ApproveDetailReq params) {
        String url = MessageFormat.format(approveDetail, accessToken);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<ApproveDetailReq> httpEntity = new HttpEntity<ApproveDetailReq>(params, headers);
        ResponseEntity<ApproveDetailResp> forEntity = restTemplate
                .postForEntity(url, httpEntity, ApproveDetailResp.class);
        ApproveDetailResp result = forEntity.getBody();
        WeworkException.isSuccess(result);
        return result;
    }

    public ApprovalInfoResp approvalInfo(@NonNull String accessToken, @NonNull ApprovalInfoReq params) {
        // Uses the approveInfo template; apart from endpoint and request and response types this
        // is the same sequence as approveDetail.
        String url = MessageFormat.format(approveInfo, accessToken);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<ApprovalInfoReq> httpEntity = new HttpEntity<ApprovalInfoReq>(params, headers);
        ResponseEntity<ApprovalInfoResp> forEntity = restTemplate
                .postForEntity(url, httpEntity, ApprovalInfoResp.class);
        ApprovalInfoResp result = forEntity.getBody();
        WeworkException.isSuccess(result);
        return result;
    }
}

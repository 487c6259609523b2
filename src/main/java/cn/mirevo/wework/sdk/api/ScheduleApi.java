/*
 * Creates, updates and deletes calendar schedule entries through a remote HTTP API. Each method
 * fills its configured URL template with the access token, posts the request object as JSON
 * through the shared RestTemplate, and passes the parsed body to WeworkException.isSuccess before
 * returning it. Update and delete map the reply only to ErrorCode, while add maps it to
 * ScheduleAddResp.
 */
package cn.mirevo.wework.sdk.api;

import cn.mirevo.wework.sdk.api.req.AddScheduleReq;
import cn.mirevo.wework.sdk.api.req.DelScheduleReq;
import cn.mirevo.wework.sdk.api.req.UpdateScheduleReq;
import cn.mirevo.wework.sdk.entity.ErrorCode;
import cn.mirevo.wework.sdk.entity.calendar.ScheduleAddResp;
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
public class ScheduleApi {
    @Autowired
    @Qualifier("weworkRestTemplate")
    private RestTemplate restTemplate;

    /**
     * The three templates are MessageFormat patterns in which only {0}, the access token, is
     * substituted.
     */
    @Value("${qyapi.schedule.add}")
    private String addSchedule;

    @Value("${qyapi.schedule.update}")
    private String updateSchedule;

    @Value("${qyapi.schedule.del}")
    private String delSchedule;

    /**
     * A null token or params is rejected by Lombok's generated check with NullPointerException
     * before the URL is built.
     */
    public ScheduleAddResp addSchedule(@NonNull String accessToken, @NonNull AddScheduleReq params) throws WeworkException {
        String url = MessageFormat.format(addSchedule, accessToken);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<AddScheduleReq> httpEntity = new HttpEntity<AddScheduleReq>(params, headers);
        ResponseEntity<ScheduleAddResp> forEntity = restTemplate
                .postForEntity(url, httpEntity, ScheduleAddResp.class);
        ScheduleAddResp result = forEntity.getBody();
        // The check's return value is ignored, so it can affect the caller only by throwing;
        // otherwise the parsed body is handed back as received.
        WeworkException.isSuccess(result);
        return result;
    }

    public ErrorCode updateSchedule(@NonNull String accessToken, @NonNull UpdateScheduleReq params) throws WeworkException {
        String url = MessageFormat.format(updateSchedule, accessToken);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<UpdateScheduleReq> httpEntity = new HttpEntity<UpdateScheduleReq>(params, headers);
        ResponseEntity<ErrorCode> forEntity = restTemplate
                .postForEntity(url, httpEntity, ErrorCode.class);
        ErrorCode result = forEntity.getBody();
        // ErrorCode is both the declared response type and what is checked, so callers receive the
        // same object the check inspected.
        WeworkException.isSuccess(result);
        return result;
    }

    public ErrorCode delSchedule(@NonNull String accessToken, @NonNull DelScheduleReq params) throws WeworkException {
        String url = MessageFormat.format(delSchedule, accessToken);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<DelScheduleReq> httpEntity = new HttpEntity<DelScheduleReq>(params, headers);
        ResponseEntity<ErrorCode> forEntity = restTemplate
                .postForEntity(url, httpEntity, ErrorCode.class);
        ErrorCode result = forEntity.getBody();
        WeworkException.isSuccess(result);
        return result;
    }
}

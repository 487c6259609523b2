/*
 * Calendar endpoints of the enterprise WeChat API. Each method fills the access token into a
 * configured URL template and POSTs the request object as UTF-8 JSON through the
 * weworkRestTemplate bean. The parsed body is then passed to WeworkException.isSuccess before it
 * is returned. Both URLs come from properties, so the endpoints can change without code changes.
 */
package cn.mirevo.wework.sdk.api;

import cn.mirevo.wework.sdk.api.req.AddCalendarReq;
import cn.mirevo.wework.sdk.api.req.CalendarDetailReq;
import cn.mirevo.wework.sdk.entity.calendar.CalendarAddResp;
import cn.mirevo.wework.sdk.entity.calendar.CalendarDetailResp;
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
public class CalendarApi {
    /**
     * The qualifier selects the enterprise bean defined on the application class rather than the
     * plain restTemplate.
     */
    @Autowired
    @Qualifier("weworkRestTemplate")
    private RestTemplate restTemplate;

    /**
     * MessageFormat puts the token into the {0} placeholder of this template. Single quotes in the
     * property would be treated as MessageFormat escapes.
     */
    @Value("${qyapi.calendar.add}")
    private String addCalendar;

    /**
     * URL template for the detail call, formatted the same way as the add template.
     */
    @Value("${qyapi.calendar.get}")
    private String getCalendar;

    /**
     * Lombok's NonNull makes a null token or null params throw NullPointerException before any
     * request is sent. The reply goes through WeworkException.isSuccess, the only check on it,
     * before it is returned.
     */
    public CalendarAddResp addCalendar(@NonNull String accessToken, @NonNull AddCalendarReq params) throws WeworkException {
        String url = MessageFormat.format(addCalendar, accessToken);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<AddCalendarReq> httpEntity = new HttpEntity<AddCalendarReq>(params, headers);
        ResponseEntity<CalendarAddResp> forEntity = restTemplate
                .postForEntity(url, httpEntity, CalendarAddResp.class);
        CalendarAddResp result = forEntity.getBody();
        // Must run before the return so that a failing reply surfaces as WeworkException instead
        // of reaching the caller as data.
        WeworkException.isSuccess(result);
        return result;
    }

    /**
     * Same flow as addCalendar, but with the get URL and the detail request and response types.
     */
    public CalendarDetailResp getCalendarDetail(@NonNull String accessToken, @NonNull CalendarDetailReq params) throws WeworkException {
        String url = MessageFormat.format(getCalendar, accessToken);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<CalendarDetailReq> httpEntity = new HttpEntity<CalendarDetailReq>(params, headers);
        ResponseEntity<CalendarDetailResp> forEntity = restTemplate
                .postForEntity(url, httpEntity, CalendarDetailResp.class);
        CalendarDetailResp result = forEntity.getBody();
        WeworkException.isSuccess(result);
        return result;
    }
}

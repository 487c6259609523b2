/*
 * Fetches external payment bills for a time range from a remote HTTP API. getBillList builds the
 * JSON body as a map rather than a request class, so optional paging fields can be left out
 * entirely, posts it through the shared RestTemplate and checks the parsed BillListResp with
 * WeworkException.isSuccess before returning it.
 */
package cn.mirevo.wework.sdk.api;

import cn.mirevo.wework.sdk.entity.externalpay.BillListResp;
import cn.mirevo.wework.sdk.exception.WeworkException;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import lombok.NonNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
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
public class WewokPayApi {
    private static final Logger log = LoggerFactory.getLogger(WewokPayApi.class);

    @Value("${qyapi.externalpay.get_bill_list}")
    private String billListUrl;

    @Autowired
    @Qualifier("weworkRestTemplate")
    private RestTemplate restTemplate;

    /**
     * beginTime and endTime go into the body as numbers, not through MessageFormat, so locale
     * number grouping never touches them; only the token is substituted into the URL.
     */
    public BillListResp getBillList(@NonNull String accessToken, @NonNull Long beginTime, @NonNull Long endTime,
                                    String cursor, Integer limit) throws WeworkException {
        String url = MessageFormat.format(billListUrl, accessToken);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        Map<String, Object> params = new HashMap<>();
        params.put("begin_time", beginTime);
        params.put("end_time", endTime);
        // A null cursor or limit leaves its key out instead of sending null; for example cursor
        // null with limit 100 sends begin_time, end_time and limit only.
        if(cursor != null) {
            params.put("cursor", cursor);
        }
        if(limit != null) {
            params.put("limit", limit);
        }
        HttpEntity<Map<String, Object>> httpEntity = new HttpEntity<>(params, headers);
        ResponseEntity<BillListResp> forEntity = restTemplate
                .postForEntity(url, httpEntity, BillListResp.class);
        BillListResp result = forEntity.getBody();
        WeworkException.isSuccess(result);
        return result;
    }
}

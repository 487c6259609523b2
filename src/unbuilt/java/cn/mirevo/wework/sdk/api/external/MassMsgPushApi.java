/*
 * Covers the mass-message workflow: creating a send task, listing past tasks, paging through the
 * member tasks of one message and the per-member results, and sending a welcome message to a new
 * customer. Each call formats the access token into a configured URL, posts JSON through the
 * shared weworkRestTemplate bean and checks the reply with WeworkException.isSuccess. The two
 * paging methods build a map body with a default page size, while the others post the caller's
 * object unchanged. sendWelcomeMsg reads back only an ErrorCode and returns nothing.
 */
package cn.mirevo.wework.sdk.api.external;

import cn.mirevo.wework.sdk.entity.ErrorCode;
import cn.mirevo.wework.sdk.entity.external.massmsg.MassMsgListParams;
import cn.mirevo.wework.sdk.entity.external.massmsg.MassMsgListResp;
import cn.mirevo.wework.sdk.entity.external.massmsg.MassMsgParams;
import cn.mirevo.wework.sdk.entity.external.massmsg.MassMsgResp;
import cn.mirevo.wework.sdk.entity.external.massmsg.MassMsgTaskResult;
import cn.mirevo.wework.sdk.entity.external.massmsg.MassMsgUserTask;
import cn.mirevo.wework.sdk.entity.external.welcome.WelcomeMsg;
import cn.mirevo.wework.sdk.exception.WeworkException;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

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
public class MassMsgPushApi {
    
    /**
     * Shared qualified client; its JSON converters serialize every parameter object and map sent
     * from this class.
     */
    @Autowired
    @Qualifier("weworkRestTemplate")
    private RestTemplate restTemplate;
    
    /**
     * MessageFormat pattern; {0} receives the access token, and literal single quotes in the value
     * would have to be doubled.
     */
    @Value("${qyapi.msgpush.add_massmsg_push}")
    private String addMassMsgPushUrl;
    
    /**
     * 创建企业群发
     *
     * @return MassMsgResp
     * @throws WeworkException
     */
    public MassMsgResp massMsgSend(@NonNull String accessToken, @NonNull MassMsgParams params)
            throws WeworkException {
        String url = MessageFormat.format(addMassMsgPushUrl, accessToken);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<MassMsgParams> httpEntity = new HttpEntity<>(params, headers);
        ResponseEntity<MassMsgResp> forEntity = restTemplate.postForEntity(url, httpEntity, MassMsgResp.class);
        MassMsgResp result = forEntity.getBody();
        WeworkException.isSuccess(result);
        return result;
    }
    
    @Value("${qyapi.msgpush.get_massmsg_list}")
    private String getMassMsgListUrl;
    
    /**
     * 获取群发记录列表
     *
     * @return MassMsgListResp
     * @throws WeworkException
     */
    public MassMsgListResp getMassMsgList(@NonNull String accessToken, @NonNull MassMsgListParams params)
            throws WeworkException {
        String url = MessageFormat.format(getMassMsgListUrl, accessToken);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<MassMsgListParams> httpEntity = new HttpEntity<>(params, headers);
        // Paging options live in the caller's MassMsgListParams, unlike the two methods below,
        // which assemble their own body.
        ResponseEntity<MassMsgListResp> forEntity = restTemplate.postForEntity(url, httpEntity, MassMsgListResp.class);
        MassMsgListResp result = forEntity.getBody();
        WeworkException.isSuccess(result);
        return result;
    }
    
    @Value("${qyapi.msgpush.get_user_massmsg_list}")
    private String getUserMassMsgListUrl;
    
    /**
     * 获取群发成员发送任务列表
     *
     * @param limit 每页条数,为空时取50
     * @return MassMsgUserTask
     * @throws WeworkException
     */
    public MassMsgUserTask getMassMsgUserTask(@NonNull String accessToken, @NonNull String msgId, Integer limit,
            String cursor) throws WeworkException {
        String url = MessageFormat.format(getUserMassMsgListUrl, accessToken);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        // A null limit is replaced before the map is built, so every request carries a page size:
        // limit null gives 50, while limit 20 is sent as 20. No upper bound or positive check is
        // applied here.
        if (limit == null) {
            limit = 50;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("msgid", msgId);
        params.put("limit", limit);
        // cursor is put even when null, for example on a first page; how that null is written
        // depends on the client's JSON converter.
        params.put("cursor", cursor);
        HttpEntity<Map<String, Object>> httpEntity = new HttpEntity<>(params, headers);
        ResponseEntity<MassMsgUserTask> forEntity = restTemplate.postForEntity(url, httpEntity, MassMsgUserTask.class);
        MassMsgUserTask result = forEntity.getBody();
        WeworkException.isSuccess(result);
        return result;
    }
    
    @Value("${qyapi.msgpush.get_user_massmsg_result}")
    private String getMassMsgResultUrl;
    
    /**
     * 获取群发成员执行结果
     *
     * @param limit 每页条数,为空时取50
     * @return MassMsgTaskResult
     * @throws WeworkException
     */
    public MassMsgTaskResult getMassMsgTaskResult(@NonNull String accessToken, @NonNull String msgId,
            @NonNull String userId, Integer limit, String cursor) throws WeworkException {
        String url = MessageFormat.format(getMassMsgResultUrl, accessToken);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        // Same default as getMassMsgUserTask: a null limit becomes 50 here too, so both paging
        // calls send the same page size when none is given.
        if (limit == null) {
            limit = 50;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("msgid", msgId);
        // Unlike the member task list, this body also carries userid, which @NonNull keeps
        // non-null; only limit and cursor are optional.
        params.put("userid", userId);
        params.put("limit", limit);
        params.put("cursor", cursor);
        HttpEntity<Map<String, Object>> httpEntity = new HttpEntity<>(params, headers);
        ResponseEntity<MassMsgTaskResult> forEntity = restTemplate.postForEntity(url, httpEntity,
                MassMsgTaskResult.class);
        MassMsgTaskResult result = forEntity.getBody();
        WeworkException.isSuccess(result);
        return result;
    }
    
    @Value("${qyapi.msgpush.send_replymsg}")
    private String sendReplyMsgUrl;
    
    /**
     * 发送新客户欢迎语
     *
     * @throws WeworkException
     */
    public void sendWelcomeMsg(@NonNull String accessToken, @NonNull WelcomeMsg params)
            throws WeworkException {
        String url = MessageFormat.format(sendReplyMsgUrl, accessToken);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<WelcomeMsg> httpEntity = new HttpEntity<>(params, headers);
        // The welcome send is decoded only as an error code, so the method yields nothing and a
        // failed check is its only signal.
        ResponseEntity<ErrorCode> forEntity = restTemplate.postForEntity(url, httpEntity, ErrorCode.class);
        ErrorCode result = forEntity.getBody();
        WeworkException.isSuccess(result);
    }
}

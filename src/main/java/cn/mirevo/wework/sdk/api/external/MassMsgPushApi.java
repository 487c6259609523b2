/*
 * Wraps six remote HTTP endpoints for mass messages: creating a mass send, listing sent tasks,
 * paging the per-member tasks of one message and the per-member results, sending a welcome reply,
 * and recalling an app message. Every public method follows the same path: fill the configured URL
 * template with the access token, build a JSON POST body from a typed params object or an ad hoc
 * map, post it through the shared RestTemplate, hand the parsed body to WeworkException.isSuccess,
 * then return it. sendWelcomeMsg is the one exception and returns nothing. The only shared state
 * is the injected template and the URL strings read from configuration, so calls need no
 * particular order.
 */
package cn.mirevo.wework.sdk.api.external;

import cn.mirevo.wework.sdk.annotation.GenAsync;
import cn.mirevo.wework.sdk.annotation.GenNullable;
import cn.mirevo.wework.sdk.entity.ErrorCode;
import cn.mirevo.wework.sdk.entity.external.massmsg.MassMsgListParams;
import cn.mirevo.wework.sdk.entity.external.massmsg.MassMsgListResp;
import cn.mirevo.wework.sdk.entity.external.massmsg.MassMsgParams;
import cn.mirevo.wework.sdk.entity.external.massmsg.MassMsgResp;
import cn.mirevo.wework.sdk.entity.external.massmsg.MassMsgTaskResult;
import cn.mirevo.wework.sdk.entity.external.massmsg.MassMsgUserTask;
import cn.mirevo.wework.sdk.entity.external.welcome.WelcomeMsg;
import cn.mirevo.wework.sdk.exception.WeworkException;

import com.google.common.collect.Maps;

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

/**
 * 群发消息推送
 * <pre>
 * 使用 GenAsync 注解 异步化
 * </pre>
 */
@Component
public class MassMsgPushApi {

    /**
     * Chosen by bean name, so requests go through that specific template even if other
     * RestTemplate beans exist; all six methods post through it.
     */
    @Autowired
    @Qualifier("weworkRestTemplate")
    private RestTemplate restTemplate;

    /**
     * Each URL field below is a MessageFormat pattern whose argument {0} receives the access
     * token.
     */
    @Value("${qyapi.msgpush.add_massmsg_push}")
    private String addMassMsgPushUrl;

    @Value("${qyapi.msgpush.get_massmsg_list}")
    private String getMassMsgListUrl;

    @Value("${qyapi.msgpush.get_user_massmsg_list}")
    private String getUserMassMsgListUrl;

    @Value("${qyapi.msgpush.get_user_massmsg_result}")
    private String getMassMsgResultUrl;

    @Value("${qyapi.msgpush.send_replymsg}")
    private String sendReplyMsgUrl;

    /**
     * Read from the qyapi.message property group rather than qyapi.msgpush like the other URLs
     * here.
     */
    @Value("${qyapi.message.recall}")
    private String wwMessageRecall;

    @GenAsync
    public MassMsgResp massMsgSend(@NonNull String accessToken, @NonNull MassMsgParams params) throws WeworkException {
        // MessageFormat treats single quotes in the pattern as quoting, so a literal apostrophe in
        // the configured URL would need doubling.
        String url = MessageFormat.format(addMassMsgPushUrl, accessToken);

        HttpHeaders headers = new HttpHeaders();
        // Makes the message converter write params as a UTF-8 JSON body instead of picking another
        // format.
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<MassMsgParams> httpEntity = new HttpEntity<>(params, headers);

        // The response JSON is bound to MassMsgResp; getBody can return null when the server sends
        // no body.
        ResponseEntity<MassMsgResp> forEntity = restTemplate.postForEntity(url, httpEntity, MassMsgResp.class);
        MassMsgResp result = forEntity.getBody();
        WeworkException.isSuccess(result);
        return result;
    }

    /**
     * Same flow as massMsgSend, with list filters taken from a typed params object.
     */
    public MassMsgListResp getMassMsgList(@NonNull String accessToken, @NonNull MassMsgListParams params) throws WeworkException {
        String url = MessageFormat.format(getMassMsgListUrl, accessToken);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<MassMsgListParams> httpEntity = new HttpEntity<>(params, headers);

        ResponseEntity<MassMsgListResp> forEntity = restTemplate.postForEntity(url, httpEntity, MassMsgListResp.class);
        MassMsgListResp result = forEntity.getBody();
        WeworkException.isSuccess(result);
        return result;
    }

    /**
     * Pages the member tasks of one mass message; limit and cursor are optional.
     */
    public MassMsgUserTask getMassMsgUserTask(@NonNull String accessToken, @NonNull String msgId,
                                              @GenNullable Integer limit, @GenNullable String cursor)
            throws WeworkException {
        String url = MessageFormat.format(getUserMassMsgListUrl, accessToken);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);

        // Fallback page size, e.g. limit null sends 50 while limit 10 sends 10.
        if (limit == null) {
            limit = 50;
        }

        // Keys are the wire field names. A null cursor is still stored as an entry because HashMap
        // allows null values, and how it is written depends on the converter setup.
        Map<String, Object> params = new HashMap<>();
        params.put("msgid", msgId);
        params.put("limit", limit);
        params.put("cursor", cursor);

        HttpEntity<Map<String, Object>> httpEntity = new HttpEntity<>(params, headers);

        ResponseEntity<MassMsgUserTask> forEntity = restTemplate.postForEntity(url, httpEntity, MassMsgUserTask.class);
        MassMsgUserTask result = forEntity.getBody();
        WeworkException.isSuccess(result);
        return result;
    }

    /**
     * Same paging as getMassMsgUserTask, but adds a userid key to narrow the results to one
     * member.
     */
    public MassMsgTaskResult getMassMsgTaskResult(@NonNull String accessToken, @NonNull String msgId,
                                                  @NonNull String userId, @GenNullable Integer limit,
                                                  @GenNullable String cursor)
            throws WeworkException {

        String url = MessageFormat.format(getMassMsgResultUrl, accessToken);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);

        // Same default as getMassMsgUserTask: a null limit becomes 50.
        if (limit == null) {
            limit = 50;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("msgid", msgId);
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

    /**
     * The response is read only as an ErrorCode, checked, and then dropped, so callers learn of
     * failure only through the thrown exception.
     */
    @GenAsync
    public void sendWelcomeMsg(@NonNull String accessToken, @NonNull WelcomeMsg params) throws WeworkException {
        String url = MessageFormat.format(sendReplyMsgUrl, accessToken);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<WelcomeMsg> httpEntity = new HttpEntity<>(params, headers);

        ResponseEntity<ErrorCode> forEntity = restTemplate.postForEntity(url, httpEntity, ErrorCode.class);
        ErrorCode result = forEntity.getBody();
        WeworkException.isSuccess(result);
    }

    /**
     * 撤回应用消息
     */
    @GenAsync
    public ErrorCode recallMsg(@NonNull String accessToken, @NonNull String msgId) throws WeworkException {
        String url = MessageFormat.format(wwMessageRecall, accessToken);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);

        // Guava's Maps.newHashMap gives a plain mutable HashMap, so the body holds the single
        // msgid key.
        Map<String, Object> params = Maps.newHashMap();
        params.put("msgid", msgId);
        HttpEntity<Map<String, Object>> httpEntity = new HttpEntity<>(params, headers);

        ResponseEntity<ErrorCode> forEntity = restTemplate.postForEntity(url, httpEntity, ErrorCode.class);
        ErrorCode result = forEntity.getBody();
        WeworkException.isSuccess(result);
        return result;
    }
}

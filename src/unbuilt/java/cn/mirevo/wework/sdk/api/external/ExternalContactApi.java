/*
 * Wraps seven customer-contact endpoints of a remote HTTP API. They list a member's customers,
 * read one customer or a member's customers page by page, set a customer remark, run two UnionID
 * conversions and look up pending ids. Each method formats a configured URL template with the
 * access token (list also with the user id) and sends the request through the shared
 * weworkRestTemplate. The reply is decoded into an entity and passed to WeworkException.isSuccess
 * before it is read. list and getDetail use GET with all input in the URL, and the others post
 * JSON bodies built from maps or entity objects. The methods share only the injected template and
 * URLs.
 */
package cn.mirevo.wework.sdk.api.external;

import cn.mirevo.wework.sdk.entity.ErrorCode;
import cn.mirevo.wework.sdk.entity.external.contact.ExternalContactDetailList;
import cn.mirevo.wework.sdk.entity.external.contact.ExternalContactList;
import cn.mirevo.wework.sdk.entity.external.contact.ExternalContactRemark;
import cn.mirevo.wework.sdk.entity.external.contact.ExternalContactResp;
import cn.mirevo.wework.sdk.entity.external.contact.ExternalPendingIdResp;
import cn.mirevo.wework.sdk.entity.external.contact.ExternalUserIdResp;
import cn.mirevo.wework.sdk.exception.WeworkException;

import java.text.MessageFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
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
 * 客户联系：获取客户列表、客户详情，修改客户备注，以及UnionID与external_userid的转换。
 */
@Component
public class ExternalContactApi {

    /**
     * The qualifier picks the "weworkRestTemplate" bean used by every call here.
     */
    @Autowired
    @Qualifier("weworkRestTemplate")
    private RestTemplate restTemplate;

    /**
     * Pattern with two arguments: {0} receives the access token and {1} the user id.
     */
    @Value("${qyapi.externalcontact.list}")
    private String extContactListUrl;

    /**
     * Pattern taking {0} the token and {1} the external user id. getDetail may append a cursor
     * after formatting.
     */
    @Value("${qyapi.externalcontact.get}")
    private String externalContactDetailUrl;

    @Value("${qyapi.externalcontact.batch_get_by_user}")
    private String externalContactDetailListUrl;

    @Value("${qyapi.externalcontact.remark}")
    private String externalContactRemarkUrl;

    @Value("${qyapi.externalcontact.unionid_to_external_userid}")
    private String unionidToExternalUserIdUrl;

    @Value("${qyapi.externalcontact.unionid_convert}")
    private String unionidConvertUrl;

    @Value("${qyapi.externalcontact.external_userid_get_pendingid}")
    private String userIdGetPendingIdUrl;

    /**
     * GET request with the token and userId both formatted into the URL. It returns only the
     * external user id list from the reply.
     */
    public List<String> list(@NonNull String accessToken, @NonNull String userId)
            throws WeworkException {
        String url = MessageFormat.format(extContactListUrl, accessToken, userId);
        ResponseEntity<ExternalContactList> forEntity =
                restTemplate.getForEntity(url, ExternalContactList.class);
        ExternalContactList result = forEntity.getBody();
        WeworkException.isSuccess(result);
        return result.getExternalUserList();
    }

    public ExternalContactResp getDetail(@NonNull String accessToken, @NonNull String externalUserId, String cursor)
            throws WeworkException {
        // The cursor is appended after MessageFormat runs, so braces or quotes in it are never
        // read as format syntax.
        String url = MessageFormat.format(externalContactDetailUrl, accessToken, externalUserId);
        if (cursor != null) {
            // The '&' joins onto a query string that the formatted URL must already have. Cursor
            // "abc" adds "&cursor=abc", with the value appended as given.
            url += "&cursor=" + cursor;
        }

        ResponseEntity<ExternalContactResp> forEntity =
                restTemplate.getForEntity(url, ExternalContactResp.class);

        ExternalContactResp result = forEntity.getBody();
        WeworkException.isSuccess(result);
        return result;
    }

    /**
     * The POST body is a map rather than an entity, so optional values can be left out entirely
     * instead of being sent as null.
     */
    public ExternalContactDetailList getDetailList(@NonNull String accessToken, @NonNull String userId,
                                                   String cursor, Integer limit) throws WeworkException {
        String url = MessageFormat.format(externalContactDetailListUrl, accessToken);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);

        // userid is always sent, while cursor and limit are added only when non-null. For example,
        // userId "u1", cursor null and limit 100 give {"userid":"u1","limit":100}.
        Map<String, Object> params = new HashMap<>();
        params.put("userid", userId);
        if (cursor != null) {
            params.put("cursor", cursor);
        }
        if (limit != null) {
            params.put("limit", limit);
        }
        HttpEntity<Map<String, Object>> httpEntity = new HttpEntity<Map<String, Object>>(params, headers);

        ResponseEntity<ExternalContactDetailList> forEntity =
                restTemplate.postForEntity(url, httpEntity, ExternalContactDetailList.class);

        ExternalContactDetailList result = forEntity.getBody();
        WeworkException.isSuccess(result);
        return result;
    }

    /**
     * The remark object is sent as the whole JSON body, and the only change made to it is the
     * adjustment of an empty mobile list below.
     */
    public void remark(@NonNull String accessToken, @NonNull ExternalContactRemark remark) throws WeworkException {
        // 空的备注手机号列表改为只含一个空串的列表
        if (remark.getRemarkMobiles() != null && remark.getRemarkMobiles().isEmpty()) {
            // Turns an empty mobile list into [""] in the JSON instead of [], while a null list is
            // left untouched. This replaces the list on the caller's own object with an immutable
            // one, so a later add on it throws UnsupportedOperationException.
            remark.setRemarkMobiles(Collections.singletonList(""));
        }

        String url = MessageFormat.format(externalContactRemarkUrl, accessToken);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);

        HttpEntity<ExternalContactRemark> httpEntity = new HttpEntity<ExternalContactRemark>(remark, headers);

        ResponseEntity<ErrorCode> forEntity =
                restTemplate.postForEntity(url, httpEntity, ErrorCode.class);

        // No data is expected back, so the reply is decoded only as ErrorCode and passed to the
        // success check.
        ErrorCode result = forEntity.getBody();
        WeworkException.isSuccess(result);
    }

    /**
     * UnionID到external_userid转换
     */
    public String unionIdToExternalUserId(@NonNull String accessToken, @NonNull String unionId,
                                          @NonNull String openId) throws WeworkException {
        // Posts {"unionid": unionId, "openid": openId} and returns only the external user id from
        // the reply. Both ids are required by Lombok's null checks.
        String url = MessageFormat.format(unionidToExternalUserIdUrl, accessToken);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);

        Map<String, Object> params = new HashMap<>();
        params.put("unionid", unionId);
        params.put("openid", openId);

        HttpEntity<Map<String, Object>> httpEntity = new HttpEntity<Map<String, Object>>(params, headers);

        ResponseEntity<ExternalUserIdResp> forEntity =
                restTemplate.postForEntity(url, httpEntity, ExternalUserIdResp.class);

        ExternalUserIdResp result = forEntity.getBody();
        WeworkException.isSuccess(result);
        return result.getExternalUserId();
    }

    /**
     * UnionID转换接口
     */
    public ExternalUserIdResp unionIdConvert(@NonNull String accessToken, @NonNull String unionId,
                                             @NonNull String openId) throws WeworkException {
        // Sends the same unionid/openid body as unionIdToExternalUserId, but to a different URL.
        // It returns the whole ExternalUserIdResp instead of one field.
        String url = MessageFormat.format(unionidConvertUrl, accessToken);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);

        Map<String, Object> params = new HashMap<>();
        params.put("unionid", unionId);
        params.put("openid", openId);

        HttpEntity<Map<String, Object>> httpEntity = new HttpEntity<Map<String, Object>>(params, headers);

        ResponseEntity<ExternalUserIdResp> forEntity =
                restTemplate.postForEntity(url, httpEntity, ExternalUserIdResp.class);

        ExternalUserIdResp result = forEntity.getBody();
        WeworkException.isSuccess(result);
        return result;
    }

    /**
     * 由external_userid获取pending_id
     */
    public ExternalPendingIdResp userIdGetPendingId(@NonNull String accessToken,
                                                    @NonNull List<String> externalUserIds) throws WeworkException {
        // Takes a non-null list, though an empty list is not rejected here and is sent as it is.
        String url = MessageFormat.format(userIdGetPendingIdUrl, accessToken);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);

        Map<String, Object> params = new HashMap<>();
        // The list is serialized as a JSON array under "external_userid", e.g. ["e1","e2"] gives
        // {"external_userid":["e1","e2"]}.
        params.put("external_userid", externalUserIds);

        HttpEntity<Map<String, Object>> httpEntity = new HttpEntity<Map<String, Object>>(params, headers);

        ResponseEntity<ExternalPendingIdResp> forEntity =
                restTemplate.postForEntity(url, httpEntity, ExternalPendingIdResp.class);

        ExternalPendingIdResp result = forEntity.getBody();
        WeworkException.isSuccess(result);
        // The whole reply is returned, so callers read the pending ids from ExternalPendingIdResp
        // themselves.
        return result;
    }

}

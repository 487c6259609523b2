/*
 * Calls remote HTTP endpoints for external contacts. These endpoints list a member's contacts,
 * fetch one contact's details or a batch of them, edit a remark, map a unionid and openid pair to
 * an external user id, and look up pending ids. Each method fills a URL template injected from a
 * qyapi.externalcontact property using MessageFormat, with the access token always at index 0. It
 * then sends a GET or a JSON POST through the shared weworkRestTemplate bean and passes the
 * decoded body to WeworkException.isSuccess before reading or returning it. No state is kept
 * between calls beyond the injected client and URLs, so calls need no order; paging by cursor is
 * driven by the caller.
 */
package cn.mirevo.wework.sdk.api.external;

import cn.mirevo.wework.sdk.annotation.GenAsync;
import cn.mirevo.wework.sdk.annotation.GenLock;
import cn.mirevo.wework.sdk.annotation.GenNullable;
import cn.mirevo.wework.sdk.annotation.GenRetry;
import cn.mirevo.wework.sdk.entity.ErrorCode;
import cn.mirevo.wework.sdk.entity.external.contact.ExternalContactDetailList;
import cn.mirevo.wework.sdk.entity.external.contact.ExternalContactList;
import cn.mirevo.wework.sdk.entity.external.contact.ExternalContactRemark;
import cn.mirevo.wework.sdk.entity.external.contact.ExternalContactResp;
import cn.mirevo.wework.sdk.entity.external.contact.ExternalPendingIdResp;
import cn.mirevo.wework.sdk.entity.external.contact.ExternalUserIdResp;
import cn.mirevo.wework.sdk.exception.WeworkException;
import cn.mirevo.wework.sdk.common.utils.JacksonUtil;

import java.io.IOException;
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

@Component
public class ExternalContactApi {

    /**
     * Shared client picked by bean name; its message converters decide how the request maps and
     * objects below become JSON and how responses are decoded.
     */
    @Autowired
    @Qualifier("weworkRestTemplate")
    private RestTemplate restTemplate;

    // 获取客户列表(根据员工ID，获取客户列表)
    @Value("${qyapi.externalcontact.list}")
    private String extContactListUrl;
    // 获取客户详情
    @Value("${qyapi.externalcontact.get}")
    private String externalContactDetailUrl;
    // 获取客户详情-批量
    @Value("${qyapi.externalcontact.batch_get_by_user}")
    private String externalContactDetailListUrl;
    // 修改客户备注信息
    @Value("${qyapi.externalcontact.remark}")
    private String externalContactRemarkUrl;

    // 根据unionid 找 external_userid
    @Value("${qyapi.externalcontact.unionid_to_external_userid}")
    private String unionidToExternalUserIdUrl;
    // unionid 转换为 external_userid
    @Value("${qyapi.externalcontact.unionid_convert}")
    private String unionidConvertUrl;

    // 根据external_userid 获取 pending_id
    @Value("${qyapi.externalcontact.external_userid_get_pendingid}")
    private String userIdGetPendingIdUrl;


    /**
     * 获取客户列表
     * @param accessToken 调用接口凭证
     * @param userId      企业成员的userid
     * @return external_userid列表
     * @throws WeworkException
     */
    public List<String> list(@NonNull String accessToken, @NonNull String userId)
            throws WeworkException {
        // MessageFormat fills {0} with the token and {1} with the user id. For example, a template
        // ending in access_token={0}&userid={1}, given T and U, yields access_token=T&userid=U. A
        // single quote in the template would be read as a MessageFormat escape.
        String url = MessageFormat.format(extContactListUrl, accessToken, userId);
        ResponseEntity<ExternalContactList> forEntity
                = restTemplate.getForEntity(url, ExternalContactList.class);
        ExternalContactList result = forEntity.getBody();
        // The body goes through isSuccess first, and only then is its list read and handed back.
        WeworkException.isSuccess(result);
        return result.getExternalUserList();
    }

    /**
     * 获取客户详情
     * @param accessToken    调用接口凭证
     * @param externalUserId 外部联系人的userid，注意不是企业成员的帐号
     * @param cursor         上次请求返回的next_cursor
     * @return 客户详情
     * @throws WeworkException
     */
    public ExternalContactResp getDetail(@NonNull String accessToken,
                                         @NonNull String externalUserId, @GenNullable String cursor)
            throws WeworkException {
        String url = MessageFormat.format(externalContactDetailUrl, accessToken,
                externalUserId);
        // The cursor is joined with an ampersand, so the formatted template must already contain a
        // query string; when cursor is null no cursor parameter is sent at all.
        if (cursor != null) {
            url += "&cursor=" + cursor;
        }
        // Here the body is fetched as raw text and decoded with JacksonUtil, instead of letting
        // the template's converters build the object as list does.
        ResponseEntity<String> forEntity
                = restTemplate.getForEntity(url, String.class);
        String body = forEntity.getBody();
        ExternalContactResp result = null;
        try {
            result = JacksonUtil.readValue(body, ExternalContactResp.class);
        } catch (IOException e) {
            // A parse failure becomes an unchecked RuntimeException rather than a WeworkException,
            // so callers that catch only WeworkException will not handle it.
            throw new RuntimeException(e);
        }
        WeworkException.isSuccess(result);
        return result;
    }

    /**
     * 获取客户详情-批量
     * @param accessToken 调用接口凭证
     * @param userId      企业成员的userid
     * @param cursor      上次请求返回的next_cursor
     * @param limit       每次拉取的数量
     * @return 客户详情
     * @throws WeworkException
     */
    public ExternalContactDetailList getDetailList(@NonNull String accessToken,
                                                   @NonNull String userId, @GenNullable String cursor,
                                                   @GenNullable Integer limit) throws WeworkException {
        String url = MessageFormat.format(externalContactDetailListUrl, accessToken);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        Map<String, Object> params = new HashMap<>();
        params.put("userid", userId);
        // Cursor and limit are added only when non-null, so a missing value is left out of the
        // JSON body instead of being sent as null.
        if(cursor != null) {
            params.put("cursor", cursor);
        }
        if(limit != null) {
            params.put("limit", limit);
        }
        HttpEntity<Map<String, Object>> httpEntity = new HttpEntity<>(params, headers);
        ResponseEntity<String> forEntity = restTemplate
                .postForEntity(url, httpEntity, String.class);
        // As in getDetail, the raw text is decoded here, and a parse failure is rethrown
        // unchecked.
        String body = forEntity.getBody();
        ExternalContactDetailList result = null;
        try {
            result = JacksonUtil.readValue(body, ExternalContactDetailList.class);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        WeworkException.isSuccess(result);
        return result;
    }

    /**
     * 修改客户备注信息
     * @param accessToken 调用接口凭证
     * @param remark      备注信息
     * @throws WeworkException
     */
    @GenAsync
    @GenRetry
    @GenLock("\"ExternalContactClient:remark:\" + corpId ")
    public void remark(@NonNull String accessToken, @NonNull ExternalContactRemark remark)
                    throws WeworkException {
        // 备注手机号为空列表时，改传只含一个空字符串的列表
        if (remark.getRemarkMobiles() != null && remark.getRemarkMobiles().isEmpty()) {
            // The singleton list is immutable and replaces the list on the caller's own remark
            // object, so the caller sees this change after the call returns. A null list is left
            // untouched.
            remark.setRemarkMobiles(Collections.singletonList(""));
        }

        String url = MessageFormat.format(externalContactRemarkUrl, accessToken);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        // The remark object itself is the JSON body, so its fields and serializer settings define
        // the request shape.
        HttpEntity<ExternalContactRemark> httpEntity = new HttpEntity<>(remark, headers);
        ResponseEntity<ErrorCode> forEntity = restTemplate
                .postForEntity(url, httpEntity, ErrorCode.class);
        ErrorCode result = forEntity.getBody();
        WeworkException.isSuccess(result);
    }

    /**
     * 根据unionid 找 external_userid
     * @param accessToken 调用接口凭证
     * @param unionId     客户的unionid
     * @param openId      客户的openid
     * @return 外部联系人的userid
     * @throws WeworkException
     */
    @GenLock
    public String unionIdToExternalUserId(@NonNull String accessToken, @NonNull String unionId,
                                            @NonNull String openId) throws WeworkException {
        String url = MessageFormat.format(unionidToExternalUserIdUrl, accessToken);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        // This body is the same two-key unionid and openid map that unionIdConvert sends; the
        // methods differ only in the configured URL and in what they return.
        Map<String, Object> params = new HashMap<>();
        params.put("unionid", unionId);
        params.put("openid", openId);
        HttpEntity<Map<String, Object>> httpEntity = new HttpEntity<>(params, headers);
        ResponseEntity<ExternalUserIdResp> forEntity = restTemplate
                .postForEntity(url, httpEntity, ExternalUserIdResp.class);
        ExternalUserIdResp result = forEntity.getBody();
        WeworkException.isSuccess(result);
        // Only the external user id is returned; any other fields of the response are dropped
        // after the check.
        return result.getExternalUserId();
    }

    /**
     * unionid 转换为 external_userid
     * @param accessToken 调用接口凭证
     * @param unionId     客户的unionid
     * @param openId      客户的openid
     * @return external_userid 转换结果
     * @throws WeworkException
     */
    @GenLock
    public ExternalUserIdResp unionIdConvert(@NonNull String accessToken,
        @NonNull String unionId, @NonNull String openId) throws WeworkException {
    	String url = MessageFormat.format(unionidConvertUrl, accessToken);
    	HttpHeaders headers = new HttpHeaders();
    	headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
    	Map<String, Object> params = new HashMap<>();
    	params.put("unionid", unionId);
    	params.put("openid", openId);
    	HttpEntity<Map<String, Object>> httpEntity = new HttpEntity<>(params, headers);
    	ResponseEntity<ExternalUserIdResp> forEntity = restTemplate.postForEntity(url,
                httpEntity, ExternalUserIdResp.class);
    	ExternalUserIdResp result = forEntity.getBody();
    	WeworkException.isSuccess(result);
    	// The whole response is returned rather than one field, so callers can read every field
    	// ExternalUserIdResp carries.
    	return result;
    }

    /**
     * 根据external_userid 获取 pending_id
     * @param accessToken 调用接口凭证
     * @param externalUserIds     外部联系人的userid列表
     * @return pending_id 结果
     * @throws WeworkException
     */
    @GenLock
    public ExternalPendingIdResp userIdGetPendingId(@NonNull String accessToken,
                                           @NonNull List<String> externalUserIds) throws WeworkException {
        String url = MessageFormat.format(userIdGetPendingIdUrl, accessToken);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        Map<String, Object> params = new HashMap<>();
        // The list is serialized as a JSON array under a single key; an empty list is sent as an
        // empty array, not skipped.
        params.put("external_userid", externalUserIds);
        HttpEntity<Map<String, Object>> httpEntity = new HttpEntity<>(params, headers);
        ResponseEntity<ExternalPendingIdResp> forEntity = restTemplate.postForEntity(url,
                httpEntity, ExternalPendingIdResp.class);
        ExternalPendingIdResp result = forEntity.getBody();
        WeworkException.isSuccess(result);
        return result;
    }
}

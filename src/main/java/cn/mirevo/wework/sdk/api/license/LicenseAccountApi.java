/*
 * Wraps the WeCom (企业微信) license-account endpoints as a Spring bean, one public method per
 * configured URL. Every method runs the same sequence: it formats its URL pattern with the access
 * token, posts the request object as a JSON body through the shared weworkRestTemplate, reads the
 * reply body into a response type, passes that body to WeworkException.isSuccess, and returns it
 * (or nothing, for activeAccount). The only state is the injected template and the eight URL
 * strings, all set at injection. The class never obtains or refreshes tokens, so each call needs a
 * valid token from the caller.
 */
package cn.mirevo.wework.sdk.api.license;

import cn.mirevo.wework.sdk.entity.ErrorCode;
import cn.mirevo.wework.sdk.entity.license.account.ActiveAccountReq;
import cn.mirevo.wework.sdk.entity.license.account.BatchActiveAccountReq;
import cn.mirevo.wework.sdk.entity.license.account.BatchActiveAccountResp;
import cn.mirevo.wework.sdk.entity.license.account.BatchGetActiveInfoByCodeReq;
import cn.mirevo.wework.sdk.entity.license.account.BatchGetActiveInfoByCodeResp;
import cn.mirevo.wework.sdk.entity.license.account.BatchShareActiveCodeReq;
import cn.mirevo.wework.sdk.entity.license.account.BatchShareActiveCodeResp;
import cn.mirevo.wework.sdk.entity.license.account.BatchTransferLicenseReq;
import cn.mirevo.wework.sdk.entity.license.account.BatchTransferLicenseResp;
import cn.mirevo.wework.sdk.entity.license.account.GetActiveInfoByCodeReq;
import cn.mirevo.wework.sdk.entity.license.account.GetActiveInfoByCodeResp;
import cn.mirevo.wework.sdk.entity.license.account.GetActiveInfoByUserReq;
import cn.mirevo.wework.sdk.entity.license.account.GetActiveInfoByUserResp;
import cn.mirevo.wework.sdk.entity.license.account.ListActivatedAccountReq;
import cn.mirevo.wework.sdk.entity.license.account.ListActivatedAccountResp;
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

/**
 * 企业微信 - 接口许可帐号相关接口
 */
@Component
public class LicenseAccountApi {
    /**
     * Every method posts through this one template. The qualifier picks the bean named
     * weworkRestTemplate over any other RestTemplate, and that bean's message converters decide
     * how the request and response types map to JSON.
     */
    @Autowired
    @Qualifier("weworkRestTemplate")
    private RestTemplate restTemplate;

    /**
     * 激活成员帐号
     */
    @Value("${qyapi.license.active_account}")
    private String licenseActiveAccountUrl;

    /**
     * 批量激活成员帐号
     */
    @Value("${qyapi.license.batch_active_account}")
    private String licenseBatchActiveAccountUrl;

    /**
     * 获取激活信息详情
     */
    @Value("${qyapi.license.get_active_info_by_code}")
    private String licenseGetActiveInfoByCodeUrl;

    /**
     * 批量获取激活信息详情
     */
    @Value("${qyapi.license.batch_get_active_info_by_code}")
    private String licenseBatchGetActiveInfoByCodeUrl;

    /**
     * 获取企业已激活的成员帐号列表
     */
    @Value("${qyapi.license.list_actived_account}")
    private String licenseListActivatedAccountUrl;

    /**
     * 获取企业某个成员的激活信息详情
     */
    @Value("${qyapi.license.get_active_info_by_user}")
    private String licenseGetActiveInfoByUserUrl;

    /**
     * 批量转移成员的许可
     */
    @Value("${qyapi.license.batch_transfer_license}")
    private String licenseBatchTransferUrl;

    /**
     * 批量分享激活码
     */
    @Value("${qyapi.license.batch_share_active_code}")
    private String licenseBatchShareActiveCodeUrl;

    /**
     * 激活成员帐号
     */
    public void activeAccount(@NonNull final String accessToken, @NonNull final ActiveAccountReq req)
            throws WeworkException {
        // The property value is used as a java.text.MessageFormat pattern, with the token as
        // argument {0}. For example, a pattern ending in access_token={0} with token abc gives a
        // URL ending in access_token=abc. MessageFormat also interprets single quotes and other
        // {n} braces, so the configured URL must not rely on them literally.
        String url = MessageFormat.format(licenseActiveAccountUrl, accessToken);

        HttpHeaders headers = new HttpHeaders();
        // Marks the body as UTF-8 JSON, so the template serializes req with a JSON converter.
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<ActiveAccountReq> httpEntity = new HttpEntity<>(req, headers);

        // The synchronous POST reads the reply only as ErrorCode, so fields beyond that type are
        // not mapped here.
        ResponseEntity<ErrorCode> forEntity = restTemplate.postForEntity(url, httpEntity, ErrorCode.class);

        ErrorCode result = forEntity.getBody();
        // No payload is returned. The method declares WeworkException and ignores any value from
        // isSuccess, so a failed check can reach the caller only as that exception.
        WeworkException.isSuccess(result);
    }

    /**
     * 批量激活成员帐号
     */
    public BatchActiveAccountResp batchActiveAccount(@NonNull final String accessToken,
                                                     @NonNull final BatchActiveAccountReq req) throws WeworkException {
        // Same URL, header and POST sequence as activeAccount. Only the property, the request type
        // and the response type differ.
        String url = MessageFormat.format(licenseBatchActiveAccountUrl, accessToken);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<BatchActiveAccountReq> httpEntity = new HttpEntity<>(req, headers);

        // The reply type goes to the same isSuccess check as ErrorCode, so one object carries both
        // the error fields and the payload the caller receives.
        ResponseEntity<BatchActiveAccountResp> forEntity =
                restTemplate.postForEntity(url, httpEntity, BatchActiveAccountResp.class);

        BatchActiveAccountResp result = forEntity.getBody();
        // The check runs on the whole reply only. Per-item outcomes inside a batch reply are not
        // examined in this method.
        WeworkException.isSuccess(result);
        return result;
    }

    /**
     * 获取激活信息详情
     */
    public GetActiveInfoByCodeResp getActiveInfoByCode(@NonNull final String accessToken,
                                                       @NonNull final GetActiveInfoByCodeReq req)
            throws WeworkException {
        // Although this is a lookup, it is still a POST. The activation code travels in the JSON
        // body, and the URL carries only the token.
        String url = MessageFormat.format(licenseGetActiveInfoByCodeUrl, accessToken);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<GetActiveInfoByCodeReq> httpEntity = new HttpEntity<>(req, headers);

        ResponseEntity<GetActiveInfoByCodeResp> forEntity =
                restTemplate.postForEntity(url, httpEntity, GetActiveInfoByCodeResp.class);

        GetActiveInfoByCodeResp result = forEntity.getBody();
        WeworkException.isSuccess(result);
        return result;
    }

    /**
     * 批量获取激活信息详情
     */
    public BatchGetActiveInfoByCodeResp batchGetActiveInfoByCode(@NonNull final String accessToken,
                                                                 @NonNull final BatchGetActiveInfoByCodeReq req)
            throws WeworkException {
        // All the codes in req go out in one request. Nothing here splits req into smaller
        // batches, so the one reply check covers them together.
        String url = MessageFormat.format(licenseBatchGetActiveInfoByCodeUrl, accessToken);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<BatchGetActiveInfoByCodeReq> httpEntity = new HttpEntity<>(req, headers);

        ResponseEntity<BatchGetActiveInfoByCodeResp> forEntity =
                restTemplate.postForEntity(url, httpEntity, BatchGetActiveInfoByCodeResp.class);

        BatchGetActiveInfoByCodeResp result = forEntity.getBody();
        WeworkException.isSuccess(result);
        return result;
    }

    /**
     * 获取企业已激活的成员帐号列表
     */
    public ListActivatedAccountResp listActivatedAccount(@NonNull final String accessToken,
                                                         @NonNull final ListActivatedAccountReq req)
            throws WeworkException {
        // Exactly one request is made per call. Walking through a longer list by repeated calls is
        // left to the caller.
        String url = MessageFormat.format(licenseListActivatedAccountUrl, accessToken);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<ListActivatedAccountReq> httpEntity = new HttpEntity<>(req, headers);

        ResponseEntity<ListActivatedAccountResp> forEntity =
                restTemplate.postForEntity(url, httpEntity, ListActivatedAccountResp.class);

        // As elsewhere, the body is checked before use, and the same object is returned unchanged.
        ListActivatedAccountResp result = forEntity.getBody();
        WeworkException.isSuccess(result);
        return result;
    }

    /**
     * 获取企业某个成员的激活信息详情
     */
    public GetActiveInfoByUserResp getActiveInfoByUser(@NonNull final String accessToken,
                                                       @NonNull final GetActiveInfoByUserReq req)
            throws WeworkException {
        // The member to look up is named only through fields of req. Apart from its property and
        // types, this matches getActiveInfoByCode.
        String url = MessageFormat.format(licenseGetActiveInfoByUserUrl, accessToken);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<GetActiveInfoByUserReq> httpEntity = new HttpEntity<>(req, headers);

        ResponseEntity<GetActiveInfoByUserResp> forEntity =
                restTemplate.postForEntity(url, httpEntity, GetActiveInfoByUserResp.class);

        GetActiveInfoByUserResp result = forEntity.getBody();
        WeworkException.isSuccess(result);
        return result;
    }

    /**
     * 批量转移成员的许可
     */
    public BatchTransferLicenseResp batchTransferLicense(@NonNull final String accessToken,
                                                         @NonNull final BatchTransferLicenseReq req)
            throws WeworkException {
        // This call changes state like activeAccount, but its reply is returned rather than
        // dropped, so the caller can read it after the check.
        String url = MessageFormat.format(licenseBatchTransferUrl, accessToken);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<BatchTransferLicenseReq> httpEntity = new HttpEntity<>(req, headers);

        ResponseEntity<BatchTransferLicenseResp> forEntity =
                restTemplate.postForEntity(url, httpEntity, BatchTransferLicenseResp.class);

        // getBody is passed straight to the check. How an empty body is treated is decided by
        // isSuccess.
        BatchTransferLicenseResp result = forEntity.getBody();
        WeworkException.isSuccess(result);
        return result;
    }

    /**
     * 批量分享激活码
     */
    public BatchShareActiveCodeResp batchShareActiveCode(@NonNull final String accessToken,
                                                         @NonNull final BatchShareActiveCodeReq req)
            throws WeworkException {
        // Last of the eight endpoints. It repeats the shared sequence with the share-code property
        // and types.
        String url = MessageFormat.format(licenseBatchShareActiveCodeUrl, accessToken);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<BatchShareActiveCodeReq> httpEntity = new HttpEntity<>(req, headers);

        ResponseEntity<BatchShareActiveCodeResp> forEntity =
                restTemplate.postForEntity(url, httpEntity, BatchShareActiveCodeResp.class);

        BatchShareActiveCodeResp result = forEntity.getBody();
        WeworkException.isSuccess(result);
        // The returned object is the same one that was checked, not a copy.
        return result;
    }
}

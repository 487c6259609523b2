/*
 * Wraps the customer-service account endpoints of the WeChat platform: adding, updating and
 * deleting accounts, inviting a WeChat user to bind an account, uploading an account avatar, and
 * listing all accounts or the online ones. Each public method checks its arguments with Guava
 * preconditions and fills a configured URL pattern using MessageFormat. The pattern always gets
 * the access token, and the delete and avatar-upload patterns also get the account. Each method
 * then sends one request through the shared RestTemplate and passes the parsed body to
 * WeixinException.isSuccess. Calls change no state beyond the injected template and URL patterns,
 * so they can come in any order.
 */
package cn.mirevo.scrm.weixin.sdk.api.custom;

import cn.mirevo.scrm.weixin.sdk.entity.ErrorCode;
import cn.mirevo.scrm.weixin.sdk.entity.custom.CustomAccount;
import cn.mirevo.scrm.weixin.sdk.entity.custom.CustomAccountList;
import cn.mirevo.scrm.weixin.sdk.entity.custom.OnlineCustomAccount;
import cn.mirevo.scrm.weixin.sdk.entity.custom.OnlineList;
import cn.mirevo.scrm.weixin.sdk.exception.WeixinException;

import com.google.common.base.Preconditions;
import com.google.common.collect.Maps;

import java.text.MessageFormat;
import java.util.List;
import java.util.Map;

import lombok.NonNull;
import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.io.Resource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

/**
 * 微信客服服务接口
 */
@Component
@Slf4j
public class WxCustomAccountAPI {

    /**
     * The single injected client used for every call. Its bean configuration decides how it
     * converts bodies and how it reacts to HTTP error statuses.
     */
    @Autowired
    private RestTemplate restTemplate;

    /**
     * Endpoint URL patterns read from properties. MessageFormat fills {0} with the access token in
     * every method. The delete and avatar-upload patterns also receive the account as a second
     * argument, so they need a {1} placeholder to carry it, because MessageFormat ignores any
     * argument that has no placeholder.
     */
    @Value("${wx.custom.kfaccount.add}")
    private String wxCustomAccountAdd;
    @Value("${wx.custom.kfaccount.update}")
    private String wxCustomAccountUpdate;
    @Value("${wx.custom.kfaccount.del}")
    private String wxCustomAccountDelete;
    @Value("${wx.custom.kfaccount.inviteworker}")
    private String wxCustomAccountInviteWorker;
    @Value("${wx.custom.kfaccount.uploadheadimg}")
    private String wxCustomAccountUploadHeadImg;
    @Value("${wx.custom.kfaccount.getkflist}")
    private String wxCustomAccountGetKflist;
    @Value("${wx.custom.kfaccount.getonlinekflist}")
    private String wxCustomAccountGetOnlineKflist;

    /**
     * 添加客服账号
     * @param accessToken    接口调用凭证
     * @param params         客服信息
     */
    public void add(@NonNull String accessToken, @NonNull CustomAccount params) throws WeixinException {
        log.info("add custom account with params={}", params);
        // isNoneBlank rejects null, empty and whitespace-only values, so an account of "  " fails
        // here with IllegalArgumentException before any network call. Update applies the same two
        // checks.
        Preconditions.checkArgument(StringUtils.isNoneBlank(params.getAccount()), "客服账号名为空");
        Preconditions.checkArgument(StringUtils.isNoneBlank(params.getNickname()), "客服昵称为空");
        HttpHeaders headers = new HttpHeaders();
        // The template's message converters serialize the CustomAccount object to JSON, so its
        // property names decide the request field names.
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<CustomAccount> request = new HttpEntity<>(params, headers);
        String url = MessageFormat.format(wxCustomAccountAdd, accessToken);
        // Whatever the endpoint, the reply is parsed into ErrorCode and checked by
        // WeixinException.isSuccess. Add returns nothing on success.
        ResponseEntity<ErrorCode> response = restTemplate.postForEntity(url, request, ErrorCode.class);
        WeixinException.isSuccess(response.getBody());
    }

    /**
     * 修改客服账号
     * @param accessToken    接口调用凭证
     * @param params         客服信息
     */
    public void update(@NonNull String accessToken, @NonNull CustomAccount params) throws WeixinException {
        log.info("update custom account with params={}", params);
        Preconditions.checkArgument(StringUtils.isNoneBlank(params.getAccount()), "客服账号名为空");
        Preconditions.checkArgument(StringUtils.isNoneBlank(params.getNickname()), "客服昵称为空");
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        HttpEntity<CustomAccount> request = new HttpEntity<>(params, headers);
        // The body and headers are identical to add; only the URL pattern differs.
        String url = MessageFormat.format(wxCustomAccountUpdate, accessToken);
        ResponseEntity<ErrorCode> response = restTemplate.postForEntity(url, request, ErrorCode.class);
        WeixinException.isSuccess(response.getBody());
    }

    /**
     * 删除客服账号
     * @param accessToken    接口调用凭证
     * @param kfAccount      完整客服账号
     */
    public void delete(@NonNull String accessToken, @NonNull String kfAccount) throws WeixinException {
        log.info("delete custom account with kf_account={}", kfAccount);
        Preconditions.checkArgument(StringUtils.isNoneBlank(kfAccount), "客服账号名为空");
        // Delete sends no body. The account travels in the URL as the second MessageFormat
        // argument, and the request is a GET.
        String url = MessageFormat.format(wxCustomAccountDelete, accessToken, kfAccount);
        ResponseEntity<ErrorCode> response = restTemplate.getForEntity(url, ErrorCode.class);
        WeixinException.isSuccess(response.getBody());
    }

    /**
     * 邀请客服绑定微信号
     * @param accessToken    接口调用凭证
     * @param kfAccount      完整客服账号
     * @param inviteWx       要邀请的客服微信号
     */
    public void inviteWorker(@NonNull String accessToken, @NonNull String kfAccount, @NonNull String inviteWx)
            throws WeixinException {
        log.info("bind kf_account={} with invite_wx={}", kfAccount, inviteWx);
        Preconditions.checkArgument(StringUtils.isNoneBlank(kfAccount), "客服账号名为空");
        Preconditions.checkArgument(StringUtils.isNoneBlank(inviteWx), "受邀客服微信号为空");
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        // The body is a two-key map serialized to JSON as {"kf_account": ..., "invite_wx": ...}.
        // These keys are the wire names, so renaming them changes the request.
        Map<String, Object> params = Maps.newHashMap();
        params.put("kf_account", kfAccount);
        params.put("invite_wx", inviteWx);
        HttpEntity<Map<String, Object>> request = new HttpEntity<>(params, headers);
        String url = MessageFormat.format(wxCustomAccountInviteWorker, accessToken);
        ResponseEntity<ErrorCode> response = restTemplate.postForEntity(url, request, ErrorCode.class);
        WeixinException.isSuccess(response.getBody());
    }

    /**
     * 上传客服头像
     * @param accessToken      接口调用凭证
     * @param account          客服账号
     * @param media            图片文件(jpg格式)
     */
    public void uploadHeadImg(@NonNull String accessToken, @NonNull String account, @NonNull Resource media)
            throws WeixinException {
        log.info("upload head img with account={}, media={}", account, media);
        Preconditions.checkArgument(StringUtils.isNoneBlank(account), "客服账号名为空");
        Preconditions.checkArgument(media != null, "头像文件为空");
        // The suffix check ignores case: "Head.JPG" passes, while "head.jpeg" and "head.png" are
        // rejected.
        Preconditions.checkArgument(media.getFilename().toLowerCase().endsWith("jpg"), "头像图片文件必须是jpg格式");
        HttpHeaders headers = new HttpHeaders();
        // Multipart upload: the Resource is added under the part name "media" and written as a
        // file part by Spring's form converter. The account goes into the URL, not into the form.
        headers.setContentType(MediaType.MULTIPART_FORM_DATA);
        MultiValueMap<String, Object> params = new LinkedMultiValueMap<>();
        params.add("media", media);
        HttpEntity<MultiValueMap<String, Object>> request = new HttpEntity<>(params, headers);
        String url = MessageFormat.format(wxCustomAccountUploadHeadImg, accessToken, account);
        ResponseEntity<ErrorCode> response = restTemplate.postForEntity(url, request, ErrorCode.class);
        WeixinException.isSuccess(response.getBody());
    }

    /**
     * 获取公众号的客服账号列表
     * @param accessToken     接口调用凭证
     */
    public List<CustomAccount> getAll(@NonNull String accessToken) throws WeixinException {
        log.info("get custom account list");
        String url = MessageFormat.format(wxCustomAccountGetKflist, accessToken);
        // The list response is parsed into CustomAccountList, which both carries the status
        // checked next and holds the returned list.
        ResponseEntity<CustomAccountList> response = restTemplate.getForEntity(url, CustomAccountList.class);
        CustomAccountList result = response.getBody();
        // The status is checked before getList is read, so the list is returned only after
        // isSuccess has run on the body.
        WeixinException.isSuccess(result);
        return result.getList();
    }

    /**
     * 获取公众号在线客服接待信息
     * @param accessToken     接口调用凭证
     */
    public List<OnlineCustomAccount> getOnlineList(@NonNull String accessToken) throws WeixinException {
        log.info("get online custom account list");
        String url = MessageFormat.format(wxCustomAccountGetOnlineKflist, accessToken);
        // Same pattern as getAll, but the response is parsed into OnlineList and its list is
        // returned after the same status check.
        ResponseEntity<OnlineList> response = restTemplate.getForEntity(url, OnlineList.class);
        OnlineList result = response.getBody();
        WeixinException.isSuccess(result);
        return result.getList();
    }

}
